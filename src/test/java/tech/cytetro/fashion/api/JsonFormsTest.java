/*
 * Converts the API model types to and from JSON with a Gson that has Filters.FiltersTypeAdapter
 * registered. The tests cover a Filters round trip, a malformed filter value, node types in an
 * attribute tree, Match price parsing and Meta lookups by location.
 */
package tech.cytetro.fashion.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the API's JSON forms, as FashionService's Gson reads and writes them. */
@RunWith(RobolectricTestRunner.class)
public class JsonFormsTest {
    /**
     * Only Filters gets a custom adapter; every other type goes through Gson's default field
     * mapping.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Filters.class, new Filters.FiltersTypeAdapter())
            .create();

    @Test
    public void filtersRoundTripKeepsRawPricesAndGettersRoundUp() {
        Map<String, List<String>> map = new HashMap<>();
        map.put("gender", Arrays.asList("women"));
        map.put("color", Arrays.asList("red_dark", "red_light"));

        // The raw prices 12.5 and 333.3 are expected to survive the round trip, while the getters
        // round them up, here to 20 and 340.
        Filters read = gson.fromJson(gson.toJson(new Filters(map, 12.5, 333.3)), Filters.class);

        assertEquals(map, read.getFilterMap());
        assertEquals(20, read.getPriceMin(), 0);
        assertEquals(340, read.getPriceMax(), 0);
        String again = gson.toJson(read);
        assertTrue(again, again.contains("\"priceMin\":12.5") && again.contains("\"priceMax\":333.3"));
    }

    @Test
    public void filterValueThatIsNotAnArrayFails() {
        // A string where the adapter expects an array of values is expected to throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> new Filters.FiltersTypeAdapter().fromJson("{\"gender\":\"women\"}"));
    }

    @Test
    public void attributeTreeTypes() {
        // The JSON carries no type field, so each node's type is expected to follow from where it
        // sits: root and gender value are GROUP, category is SUBTYPE, and dresses is ATTRIBUTE.
        AttributeContainer gender = gson.fromJson("{\"key\":\"gender\",\"label\":\"Gender\",\"children\":["
                + "{\"key\":\"women\",\"label\":\"Women\",\"children\":[{\"key\":\"category\",\"label\":\"Category\","
                + "\"children\":[{\"key\":\"dresses\",\"label\":\"Dresses\"}]}]}]}", AttributeContainer.class);
        AttributeContainer women = gender.getChildren()[0];
        AttributeContainer category = women.getChildren()[0];

        assertEquals(AttributeContainer.Type.GROUP, gender.getType());
        assertEquals(AttributeContainer.Type.GROUP, women.getType());
        assertEquals(AttributeContainer.Type.SUBTYPE, category.getType());
        assertEquals(AttributeContainer.Type.ATTRIBUTE, category.getChildren()[0].getType());
    }

    @Test
    public void matchPriceParsesOrGivesZero() {
        // "12.50" is expected to parse to 12.5f, while a non-numeric price gives 0 instead of
        // throwing.
        assertEquals(12.5f, gson.fromJson("{\"price\":\"12.50\"}", Match.class).getPriceFloat(), 0);
        assertEquals(0f, gson.fromJson("{\"price\":\"abc\"}", Match.class).getPriceFloat(), 0);
    }

    @Test
    public void metaLooksUpKnownAndUnknownLocations() {
        Meta meta = gson.fromJson("{\"locationMaps\":{\"uk\":{\"websites\":[\"a.example\"],"
                + "\"currency\":\"GBP\",\"priceMaxAll\":455}}}", Meta.class);

        assertArrayEquals(new String[] {"a.example"}, meta.getWebsites("uk"));
        assertEquals("GBP", meta.getCurrency("uk"));
        assertEquals(455, meta.getPriceMaxAll("uk"), 0);
        // An unknown location is expected to give an empty array, an empty string and 0, never
        // null.
        assertArrayEquals(new String[0], meta.getWebsites("mars"));
        assertEquals("", meta.getCurrency("mars"));
        assertEquals(0, meta.getPriceMaxAll("mars"), 0);
    }
}
