/*
 * Describes a matched product built by Gson from JSON fields such as price, buyURL and imgURL, and
 * sent through Parcels by Match$$Parcelable. The price is kept as the string the server sent, and
 * getPriceFloat converts it to a number when needed.
 */
package tech.cytetro.fashion.api;

import com.google.gson.annotations.SerializedName;

import lombok.NonNull;
import lombok.ToString;

import org.parceler.Parcel;

/**
 * A matched product
 */
@Parcel
@ToString
public class Match
{
	@SerializedName("website")
	@NonNull
	private String mWebsite;
	@SerializedName("currency")
	@NonNull
	private String mCurrency;
	@SerializedName("location")
	@NonNull
	private String mLocation;
	@SerializedName("price")
	@NonNull
	private String mPrice;
	/**
	 * Unlike the other fields, this one is package-private, so Match$$Parcelable reads and writes
	 * it directly instead of by name.
	 */
	@SerializedName("productName")
	@NonNull
	String mProductName;
	@SerializedName("buyURL")
	@NonNull
	private String mBuyUrl;
	@SerializedName("imgURL")
	@NonNull
	private String mImageUrl;
	@SerializedName("productId")
	@NonNull
	private String mProductId;

	public String getWebsite()
	{
		return mWebsite;
	}

	public String getCurrency()
	{
		return mCurrency;
	}

	public String getLocation()
	{
		return mLocation;
	}

	public String getPrice()
	{
		return mPrice;
	}

	public String getBuyUrl()
	{
		return mBuyUrl;
	}

	public String getImageUrl()
	{
		return mImageUrl;
	}

	public float getPriceFloat()
	{
		try
		{
			// For example, "12.50" gives 12.5, while "abc" fails to parse and gives 0.
			return Float.parseFloat(mPrice);
		}
		catch (NumberFormatException ex)
		{
			return 0;
		}
	}

}
