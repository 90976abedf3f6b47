/*
 * Builds the body of a products request from a required image id plus optional filters,
 * coordinates and location. When filters or coordinates are given, they are placed in a single
 * ProductBox; otherwise boxes stays null.
 */
package tech.cytetro.fashion.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import lombok.NonNull;
import lombok.ToString;

@ToString
public final class ProductsRequest {
    @SerializedName("imgId")
    @NonNull
    String mImageId;

    @SerializedName("location")
    @Nullable
    String mLocation;

    @SerializedName("boxes")
    @Nullable
    ProductBox[] mBoxes;

    public ProductsRequest(@NonNull String imageId, @Nullable Filters filters, @Nullable Coordinates coordinates, @Nullable String location) {
        // Rejects a null image id up front, so every instance carries one.
        if (imageId == null) throw new NullPointerException("imageId");
        this.mImageId = imageId;
        if (filters != null || coordinates != null) {
            // The box receives a new Filters built from the argument, not the caller's own object.
            final Filters ourFilters = filters != null
                ? new Filters(filters)
                : null;
            this.mBoxes = new ProductBox[] {new ProductBox(ourFilters, coordinates)};
        }
        else {
            // Null rather than an empty array when neither filters nor coordinates are given.
            this.mBoxes = null;
        }
        this.mLocation = location;
    }

    @NonNull
    public String getImageId() {
        return mImageId;
    }

    @Nullable
    public String getLocation() {
        return mLocation;
    }

    @Nullable
    public ProductBox[] getBoxes() {
        return mBoxes;
    }
}
