/*
 * Holds a search filter set: a map from filter key to a list of string values, plus a minimum and
 * maximum price. Filters can be built directly, deep-copied with the copy constructor, moved
 * through an Android Parcel by Filters$$Parcelable, or turned to and from JSON by
 * FiltersTypeAdapter. In JSON, each map entry becomes a named string array, and the prices become
 * the numeric fields priceMin and priceMax. The price getters round the stored values up, but both
 * serializers read the raw fields, so a round trip keeps the unrounded prices.
 */
package tech.cytetro.fashion.api;

import android.support.annotation.Nullable;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

import org.parceler.Parcel;

/**
 * A set of filters.
 */
@Parcel
@AllArgsConstructor
@ToString
@Getter
public class Filters
{
	/**
	 * Key to the price filter.
	 */
	public static final String PRICE = "price";
	/**
	 * Key to an array of gender strings
	 */
	public static final String GENDER = "gender";
	/**
	 * Key to an array of category strings
	 */
	public static final String CATEGORY = "category";

	/**
	 * Key to the maximum price.
	 */
	private static final String PRICE_MAX = "priceMax";
	/**
	 * Key to the minimum price.
	 */
	private static final String PRICE_MIN = "priceMin";

	/**
	 * Mapping of keys to filters.
	 */
	@NonNull
	Map<String, List<String>> mFilterMap = new HashMap<>();
	/**
	 * A minimum allowed price.
	 */
	@Setter
	double mPriceMin;

	/**
	 * A maximum allowed price.
	 */
	@Setter
	double mPriceMax;

	/**
	 * Empty constructor for Parcelable
	 */
	@SuppressWarnings("unused")
	Filters()
	{
	}

	/**
	 * Copy constructor
	 * @param filters The Filters object to clone
	 */
	public Filters(@NonNull Filters filters)
	{
		// A fresh map and a fresh ArrayList for each entry mean that later edits to this object's
		// lists do not change the source object, and the reverse.
		mFilterMap = new HashMap<>();
		for (Map.Entry<String, List<String>> entry : filters.getFilterMap().entrySet())
		{
			String key = entry.getKey();
			List<String> value = new ArrayList<>(entry.getValue());
			mFilterMap.put(key, value);
		}

		mPriceMax = filters.mPriceMax;
		mPriceMin = filters.mPriceMin;
	}

	/**
	 * Gets the list of active filters with the given key.
	 * @param key The key to check
	 * @return A list of filters, or null if not found.
	 */
	@Nullable
	public List<String> getActiveFilter(@NonNull String key)
	{
		return mFilterMap.get(key);
	}

	/**
	 * Gets the unique filter for this key.
	 * @param key The key to check for only one filter
	 * @return A singular filter, or null if not found.
	 */
	@Nullable
	public String getUniqueFilter(@NonNull String key)
	{
		// Returns the first value of the list. For example, ["female", "male"] gives "female"; a
		// missing key or an empty list gives null.
		List<String> results = mFilterMap.get(key);
		return results == null || results.isEmpty() ? null : results.get(0);
	}

	/**
	 * Sets the list of active filters with the given key.
	 * @param key The key of the active filter
	 * @param values A list of active filters
	 */
	public void setActiveFilter(@NonNull String key, @NonNull List<String> values)
	{
		// The caller's list is stored as is, so later changes the caller makes to that list change
		// this filter.
		mFilterMap.put(key, values);
	}

	/**
	 * Removes all empty filters
	 */
	public void clearEmptyFilters()
	{
		// An explicit iterator is used so entries can be removed during the loop without a
		// ConcurrentModificationException.
		Iterator<Map.Entry<String, List<String>>> iterator = mFilterMap.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry<String, List<String>> entry = iterator.next();
			if (entry.getValue().size() <= 0)
				iterator.remove();
		}

		// The "locations" entry is dropped even when it is not empty.
		mFilterMap.remove(Meta.LOCATIONS);
	}

	public double getPriceMax()
	{
		// Rounds up to the next multiple of 10. For example, 123.4 gives ceil(12.34) * 10 = 130,
		// 120 stays 120, and -15 gives ceil(-1.5) * 10 = -10.
		return (Math.ceil(mPriceMax / 10) * 10);
	}

	public double getPriceMin()
	{
		return (Math.ceil(mPriceMin / 10) * 10);
	}

	/**
	 * Checks whether the given key is part of a filter group allowing multiple filters to be active.
	 * @param key An active filter key
	 * @return True if the filter key is part of a group
	 */
	public static boolean isFilterGroup(@NonNull String key)
	{
		// Only gender and category count as groups; every other key, price included, returns
		// false.
		return key.equals(GENDER) || key.equals(CATEGORY);
	}

	/**
	 * Typeadapter for filters. Used to serialize both the filter and price values.
	 */
	public final static class FiltersTypeAdapter extends TypeAdapter<Filters>
	{
		@Override
		public void write(@NonNull JsonWriter out, @Nullable Filters value) throws IOException
		{
			// Handle null values
			if (value == null)
			{
				out.nullValue();
				return;
			}

			out.beginObject();

			// Each map entry is written as "key": [values...] in the HashMap's iteration order, so
			// the key order in the JSON is not fixed.
			for (Map.Entry<String, List<String>> entry : value.mFilterMap.entrySet()) {
				String key = entry.getKey();
				List<String> filters = entry.getValue();
				out.name(key).beginArray();
				for (String filter : filters) {
					out.value(filter);
				}
				out.endArray();
			}
			// The raw fields are written here rather than the rounded getter values.
			out.name(PRICE_MIN).value(value.mPriceMin);
			out.name(PRICE_MAX).value(value.mPriceMax);

			out.endObject();
		}

		@Override
		public Filters read(@NonNull JsonReader reader) throws IOException
		{
			// A price field missing from the JSON stays 0.
			double priceMin = 0, priceMax = 0;
			Map<String, List<String>> filterMap = new HashMap<>();

			reader.beginObject();
			while (reader.hasNext())
			{
				String name = reader.nextName();
				switch (name)
				{
					case PRICE_MIN:
						priceMin = reader.nextDouble();
						break;
					case PRICE_MAX:
						priceMax = reader.nextDouble();
						break;
					// Any name other than the two price keys must hold an array of strings, or
					// readStringList fails with an exception from JsonReader.
					default:
						List<String> values = new ArrayList<>();
						readStringList(reader, values);
						filterMap.put(name, values);
						break;
				}
			}
			reader.endObject();

			// Uses the all-args constructor, whose parameters follow the field order: map, then
			// minimum, then maximum.
			return new Filters(filterMap, priceMin, priceMax);
		}

		private static void readStringList(@NonNull JsonReader reader, @NonNull List<String> list) throws IOException
		{
			reader.beginArray();
			while (reader.hasNext())
			{
				// Values are appended in array order.
				String product = reader.nextString();
				if (product != null)
				{
					list.add(product);
				}
			}
			reader.endArray();
		}
	}
}
