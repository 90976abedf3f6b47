/*
 * Wraps a Match so it can pass through an Android Parcel. An identity number is written first,
 * then the eight string fields in a fixed order, and read sets the fields back in that same order.
 * The private fields are reached by name through InjectionUtil, so renaming a field in Match
 * breaks both directions. An instance seen again in the same pass is written only as its identity
 * number.
 */
package tech.cytetro.fashion.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Match$$Parcelable implements Parcelable, ParcelWrapper<Match>
{
	public static final Creator$$3 CREATOR = new Creator$$3();
	
	private Match match;

	public Match$$Parcelable(Match match)
	{
		this.match = match;
	}

	public void writeToParcel(Parcel parcel, int flags)
	{
		write(match, parcel, flags, new IdentityCollection());
	}

	public static void write(Match match, Parcel parcel, int flags, IdentityCollection identityMap)
	{
		int identity = identityMap.getKey(match);
		if (identity != -1)
		{
			parcel.writeInt(identity);
		}
		else
		{
			identity = identityMap.put(match);
			parcel.writeInt(identity);
			// The order is price, image URL, buy URL, currency, product id, website, product name,
			// location; read must follow it exactly.
			parcel.writeString(InjectionUtil.getField(String.class, Match.class, match, "mPrice"));
			parcel.writeString(InjectionUtil.getField(String.class, Match.class, match, "mImageUrl"));
			parcel.writeString(InjectionUtil.getField(String.class, Match.class, match, "mBuyUrl"));
			parcel.writeString(InjectionUtil.getField(String.class, Match.class, match, "mCurrency"));
			parcel.writeString(InjectionUtil.getField(String.class, Match.class, match, "mProductId"));
			parcel.writeString(InjectionUtil.getField(String.class, Match.class, match, "mWebsite"));
			// mProductName is package-visible, so it is read directly without InjectionUtil.
			parcel.writeString(match.mProductName);
			parcel.writeString(InjectionUtil.getField(String.class, Match.class, match, "mLocation"));
		}
	}

	public int describeContents()
	{
		return 0;
	}

	@Override
	public Match getParcel()
	{
		return match;
	}

	public static Match read(Parcel parcel, IdentityCollection identityMap)
	{
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity))
		{
			// A reserved identity with no finished object means a reference loop was found during
			// reading.
			if (identityMap.isReserved(identity))
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			else
				return identityMap.get(identity);
		}
		else
		{
			int reservation = identityMap.reserve();
			Match match = new Match();
			// The object is registered before its fields are filled, so repeated references
			// resolve to this same instance.
			identityMap.put(reservation, match);
			// Field names passed as strings must match the declared names in Match.
			InjectionUtil.setField(Match.class, match, "mPrice", parcel.readString());
			InjectionUtil.setField(Match.class, match, "mImageUrl", parcel.readString());
			InjectionUtil.setField(Match.class, match, "mBuyUrl", parcel.readString());
			InjectionUtil.setField(Match.class, match, "mCurrency", parcel.readString());
			InjectionUtil.setField(Match.class, match, "mProductId", parcel.readString());
			InjectionUtil.setField(Match.class, match, "mWebsite", parcel.readString());
			match.mProductName = parcel.readString();
			InjectionUtil.setField(Match.class, match, "mLocation", parcel.readString());
			return match;
		}
	}

	public static final class Creator$$3 implements Parcelable.Creator<Match$$Parcelable>
	{
		@Override
		public Match$$Parcelable createFromParcel(Parcel parcel)
		{
			return new Match$$Parcelable(Match$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public Match$$Parcelable[] newArray(int size)
		{
			return new Match$$Parcelable[size];
		}
	}
}
