/*
 * Wraps a Filters object so it can pass through an Android Parcel. Each instance is written as an
 * identity number, then the minimum price, the map, and the maximum price. The map is written as
 * its size (-1 for null), then for each entry the key, the list size (-1 for null), and the items.
 * read consumes the values in exactly that order, so any change to the layout must be made in
 * write and read together. The IdentityCollection makes an instance seen twice in one pass be
 * written only as its identity number, and read then returns the same object.
 */
package tech.cytetro.fashion.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Filters$$Parcelable implements Parcelable, ParcelWrapper<Filters>
{
	public static final Creator$$2 CREATOR = new Creator$$2();
	
	private Filters filters;

	public Filters$$Parcelable(Filters filters)
	{
		this.filters = filters;
	}

	public void writeToParcel(Parcel parcel, int flags)
	{
		write(filters, parcel, flags, new IdentityCollection());
	}

	public static void write(Filters filters, Parcel parcel, int flags, IdentityCollection identityMap)
	{
		int identity = identityMap.getKey(filters);
		// This instance was already written in this pass, so only its identity number goes out.
		if (identity != -1)
		{
			parcel.writeInt(identity);
		}
		else
		{
			identity = identityMap.put(filters);
			parcel.writeInt(identity);
			// The minimum price is written first and the maximum last; read expects this order.
			parcel.writeDouble(filters.mPriceMin);
			Map<String, List<String>> map = filters.mFilterMap;
			if (map == null)
			{
				// -1 marks a null map, so that read can tell it apart from an empty map of size 0.
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(map.size());
				for (Map.Entry<String, List<String>> entry : map.entrySet())
				{
					parcel.writeString(entry.getKey());
					if (entry.getValue() == null)
					{
						parcel.writeInt(-1);
					}
					else
					{
						parcel.writeInt(entry.getValue().size());
						for (String item : entry.getValue())
						{
							parcel.writeString(item);

						}

					}
				}
			}
			parcel.writeDouble(filters.mPriceMax);
		}
	}

	public int describeContents()
	{
		return 0;
	}

	@Override
	public Filters getParcel()
	{
		return filters;
	}

	public static Filters read(Parcel parcel, IdentityCollection identityMap)
	{
		int identity = parcel.readInt();
		Filters filters;
		if (identityMap.containsKey(identity))
		{
			// The identity is reserved but the object is not built yet, which means a reference
			// loop was found before construction finished.
			if (identityMap.isReserved(identity))
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			else
				return identityMap.get(identity);
		}
		else
		{
			// The new object is registered under its reservation before its fields are read, so
			// later references to the same identity resolve to it.
			int reservation = identityMap.reserve();
			filters = new Filters();
			identityMap.put(reservation, filters);
			filters.mPriceMin = parcel.readDouble();
			int mapSize = parcel.readInt();
			Map<String, List<String>> map;
			// A negative size restores a null map, and the same rule applies to each list below.
			if (mapSize < 0)
			{
				map = null;
			}
			else
			{
				map = new HashMap<>(mapSize);
				for (int entry = 0; entry < mapSize; ++entry)
				{
					String key = parcel.readString();
					int listSize = parcel.readInt();
					List<String> list;
					if (listSize < 0)
					{
						list = null;
					}
					else
					{
						list = new ArrayList<>(listSize);
						for (int j = 0; j < listSize; ++j)
						{
							list.add(parcel.readString());
						}
					}
					map.put(key, list);
				}
			}
			// The map is set directly on the field, so a null written earlier comes back as null
			// here.
			filters.mFilterMap = map;
			filters.mPriceMax = parcel.readDouble();
		}
		return filters;
	}

	public static final class Creator$$2 implements Parcelable.Creator<Filters$$Parcelable>
	{
		@Override
		public Filters$$Parcelable createFromParcel(Parcel parcel)
		{
			// Each top-level read starts with a new IdentityCollection, so identity numbers are
			// shared only within one parcel payload.
			return new Filters$$Parcelable(Filters$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public Filters$$Parcelable[] newArray(int size)
		{
			return new Filters$$Parcelable[size];
		}
	}
}
