/*
 * Holds per-location data parsed from JSON by Gson: a map from a location key to a Location
 * carrying that location's websites, currency and maximum price. The lookup methods take a
 * location key and fall back to an empty array, an empty string or 0 when the key is absent.
 * @Parcel lets Parceler pass instances through Meta$$Parcelable.
 */
package tech.cytetro.fashion.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.NonNull;
import lombok.ToString;

import org.parceler.Parcel;

@ToString
@Parcel
public class Meta {
    /**
     * Also used as the JSON name of mWebsites.
     */
    public static final String WEBSITES = "websites";
    public static final String LOCATIONS = "locations";

    @SerializedName("locationMaps")
    @NonNull
    HashMap<String, Location> mLocations;

    @Parcel
    @ToString
    static final class Location {
        @SerializedName(WEBSITES)
        @NonNull
        String[] mWebsites;

        @SerializedName("currency")
        @NonNull
        String mCurrency;

        @SerializedName("priceMaxAll")
        double mPriceMaxAll;
    }

    @NonNull
    public List<String> getLocationKeys() {
        // Returns a new list, so changing it does not alter the map's keys.
        return new ArrayList<>(mLocations.keySet());
    }

    @NonNull
    public String[] getWebsites(@NonNull String locationKey) {
        // An explicit null check, so a null key throws before the map lookup.
        if (locationKey == null) throw new NullPointerException("locationKey");
        final Location loc = mLocations.get(locationKey);
        return loc != null ? loc.mWebsites : new String[0];
    }

    @NonNull
    public String getCurrency(@NonNull String locationKey) {
        if (locationKey == null) throw new NullPointerException("locationKey");
        final Location loc = mLocations.get(locationKey);
        return loc != null ? loc.mCurrency : "";
    }

    public double getPriceMaxAll(@NonNull String locationKey) {
        if (locationKey == null) throw new NullPointerException("locationKey");
        final Location loc = mLocations.get(locationKey);
        // An unknown key yields 0, which is the same value as a location whose maximum price
        // really is 0.
        return loc != null ? loc.mPriceMaxAll : 0;
    }

    @NonNull
    public HashMap<String, Location> getLocations() {return this.mLocations;}
}
