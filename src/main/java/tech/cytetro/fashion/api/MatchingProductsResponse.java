/*
 * Holds the server's answer for one image: an image id, a location, and an array of boxes filled
 * by Gson. Every Nullable accessor reads only the first box and passes on that box's result, so
 * matches, attributes, filters, meta and coordinates all come from the same box.
 */
package tech.cytetro.fashion.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import lombok.NonNull;
import lombok.ToString;

/**
 * Holds the matching products returned for an image.
 */
@ToString
public class MatchingProductsResponse
{
	@SerializedName("imgId")
	@NonNull
	String mImgId;

	@SerializedName("location")
	@NonNull
	String mLocation;

	@SerializedName("boxes")
	@NonNull
	Box[] mBoxes;

	@Nullable
	public Match[] getMatches()
	{
		Box box = getBox(0);
		return box != null ? box.getMatches() : null;
	}

	@Nullable
	public Filters getAttributes()
	{
		Box box = getBox(0);
		return box != null ? box.getAttributes() : null;
	}

	@Nullable
	public Meta getMeta()
	{
		Box box = getBox(0);
		return box != null ? box.getMeta() : null;
	}

	/**
	 * Extracts potential filters from the first box.
	 * @return The filters, or null if there is no box
	 */
	@Nullable
	public Filters getFilters()
	{
		Box box = getBox(0);
		return box != null ? box.getFilters() : null;
	}

	@Nullable
	public Coordinates getCoordinates()
	{
		Box box = getBox(0);
		return box != null ? box.getCoordinates() : null;
	}

	@Nullable
	private Box getBox(int position)
	{
		// An empty boxes array gives null, so each accessor then returns null as well.
		return position < mBoxes.length ? mBoxes[position] : null;
	}

	@NonNull
	public String getImgId()
	{
		return mImgId;
	}

	@NonNull
	public String getLocation()
	{
		return mLocation;
	}
}
