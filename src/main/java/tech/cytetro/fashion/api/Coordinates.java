package tech.cytetro.fashion.api;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

import org.parceler.Parcel;

/**
 * Where a product stands in the photo, in pixels.
 */
@Parcel
@ToString
public class Coordinates {
    @SerializedName("x")
    int mX;

    @SerializedName("y")
    int mY;

    @SerializedName("width")
    int mWidth;

    @SerializedName("height")
    int mHeight;
}
