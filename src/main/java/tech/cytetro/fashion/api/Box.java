/*
 * Gson model for one entry of a response, with optional coordinates, filters, attributes, matches
 * and meta. Every field is nullable because any key may be missing from the JSON, so callers must
 * null-check each getter.
 */
package tech.cytetro.fashion.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Box {

    @SerializedName("coordinates")
    @Nullable Coordinates mCoordinates;

    @SerializedName("filters")
    @Nullable Filters mFilters;

    /**
     * The "attributes" key is read into the same Filters type as "filters".
     */
    @SerializedName("attributes")
    @Nullable Filters mAttributes;

    @SerializedName("matches")
    @Nullable Match[] mMatches;

    @SerializedName("meta")
    @Nullable Meta mMeta;

    @Nullable
    public Match[] getMatches() {
        return mMatches;
    }

    @Nullable
    public Filters getAttributes() {
        return mAttributes;
    }

    @Nullable
    public Meta getMeta() {
        return mMeta;
    }

    @Nullable
    public Filters getFilters() {
        return mFilters;
    }

    @Nullable
    public Coordinates getCoordinates() {
        return mCoordinates;
    }

    @Override
    public String toString() {
        // deepToString prints "null" for a missing matches array instead of throwing.
        return "Box(mMatches=" + Arrays.deepToString(getMatches()) + ", mAttributes=" + getAttributes() + ", mMeta="
                + getMeta() + ", mFilters=" + getFilters() + ", mCoordinates=" + getCoordinates() + ")";
    }
}
