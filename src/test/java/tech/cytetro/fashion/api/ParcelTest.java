/*
 * Sends each model value through Parceler's wrap, a real android.os.Parcel under Robolectric, and
 * unwrap. Each test checks that Filters, Match and Meta come back as new objects with their
 * contents intact. FashionServiceTest reuses throughParcel for SearchFilter.
 */
package tech.cytetro.fashion.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

/** Job 7: a value goes through Parcels.wrap, a real android.os.Parcel and Parcels.unwrap. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    static <T> T throughParcel(T value) {
        // The Parcel comes from Android's pool; the finally block recycles it even when writing or
        // reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(Parcels.wrap(value), 0);
            // Without rewinding to the start, the read would begin after the written data and find
            // nothing.
            parcel.setDataPosition(0);
            // The class loader is needed to find the Parceler-generated wrapper class and its
            // CREATOR.
            Parcelable read = parcel.readParcelable(ParcelTest.class.getClassLoader());
            // T is inferred from the caller, so the unwrapped value comes back typed as the model
            // class.
            return Parcels.unwrap(read);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void filtersKeepTheirValuesAndPrices() {
        Map<String, List<String>> map = new HashMap<>();
        map.put("gender", Arrays.asList("women"));
        map.put("color", Arrays.asList("red_dark", "red_light"));
        Filters filters = new Filters(map, 12.5, 333.3);

        Filters read = throughParcel(filters);

        // assertNotSame proves that a new object was built instead of the same instance being
        // handed back.
        assertNotSame(filters, read);
        assertEquals(map, read.getFilterMap());
        assertEquals(20, read.getPriceMin(), 0);
        assertEquals(340, read.getPriceMax(), 0);
    }

    @Test
    public void matchKeepsEveryField() {
        Match match = new Gson().fromJson("{\"website\":\"shop.example\",\"currency\":\"GBP\",\"location\":\"uk\","
                + "\"price\":\"12.50\",\"productName\":\"Red dress\",\"buyURL\":\"https://shop.example/buy\","
                + "\"imgURL\":\"https://shop.example/img.jpg\",\"productId\":\"p1\"}", Match.class);

        Match read = throughParcel(match);

        // Comparing toString output checks at once every field that toString prints.
        assertEquals(match.toString(), read.toString());
        assertEquals("Red dress", read.mProductName);
        assertEquals(12.5f, read.getPriceFloat(), 0);
    }

    @Test
    public void metaKeepsItsLocations() {
        Meta meta = new Gson().fromJson("{\"locationMaps\":{\"uk\":{\"websites\":[\"a.example\",\"b.example\"],"
                + "\"currency\":\"GBP\",\"priceMaxAll\":455}}}", Meta.class);

        Meta read = throughParcel(meta);

        assertArrayEquals(new String[] {"a.example", "b.example"}, read.getWebsites("uk"));
        assertEquals("GBP", read.getCurrency("uk"));
        assertEquals(455, read.getPriceMaxAll("uk"), 0);
    }
}
