/*
 * Pairs optional Filters and Coordinates for one box of a products request, which Gson writes
 * under the names filters and coordinates.
 */
package tech.cytetro.fashion.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
class ProductBox {
    @SerializedName("filters")
    @Nullable
    Filters mFilters;

    @SerializedName("coordinates")
    @Nullable
    Coordinates mCoordinates;

    @Nullable
    public Filters getFilters() {
        return mFilters;
    }

    @Nullable
    public Coordinates getCoordinates() {
        return mCoordinates;
    }

    public ProductBox(@Nullable Filters filters, @Nullable Coordinates coordinates) {
        this.mFilters = filters;
        this.mCoordinates = coordinates;
    }

    /**
     * Leaves both fields null; Gson can use this no-argument constructor when building an instance
     * from JSON.
     */
    ProductBox() {
    }
}
