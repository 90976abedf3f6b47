/*
 * Runs FashionService end to end over HTTP against FashionApiStub, which starts once on a free
 * loopback port and stops after all tests. Most tests upload a generated red JPEG through
 * searchRedPhoto, then inspect or edit the SearchFilter that comes back. They check filter names,
 * active and possible values, cascading edits, price range, currency and a second search by image
 * id. Other tests cover a wrong secret (401), an unknown image id (404), search by photo URL, the
 * URL for each server type and a filter sent through a Parcel. The expected names and values come
 * from the stub's catalogue.json.
 */
package tech.cytetro.fashion.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.RetrofitError;
import tech.cytetro.fashion.BuildConfig;
import tech.cytetro.fashion.api.FashionService.SearchFilter;
import tech.cytetro.fashion.api.FashionService.SearchResult;
import tech.cytetro.fashion.stub.FashionApiStub;

/** Jobs 1 to 7 against the stand-in API server, started on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class FashionServiceTest {
    /**
     * This field is shared by every test; the stub keeps uploaded images in memory for as long as
     * it runs.
     */
    private static FashionApiStub stub;
    private static String url;

    @BeforeClass
    public static void startStub() throws IOException {
        // Port 0 lets the system choose a free port, and getPort reads the port actually bound.
        stub = new FashionApiStub(0, "test-client", "test-secret");
        url = "http://127.0.0.1:" + stub.getPort();
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    private static File photo(Color color) throws IOException {
        // The image is filled with the given colour apart from a 10x10 white corner, so 100 of its
        // 4800 pixels are white; the stub's average colour therefore stays close to the fill
        // colour.
        BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 80, 60);
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 10, 10);
        graphics.dispose();
        File file = File.createTempFile("photo", ".jpg");
        // Each generated JPEG is removed when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * Each call builds a new FashionService, so it authenticates with the test credentials again
     * before uploading "red-photo".
     */
    private static SearchResult searchRedPhoto() throws IOException {
        return new FashionService(url, "test-client", "test-secret")
                .matchingProducts("red-photo", photo(new Color(200, 30, 30)), new SearchFilter((String) null))
                .toBlocking().single();
    }

    /**
     * A TreeSet makes the comparison ignore the order of matches and collapses duplicate product
     * names.
     */
    private static Set<String> names(SearchResult result) {
        Set<String> names = new TreeSet<>();
        for (Match match : result.getMatches()) {
            names.add(match.mProductName);
        }
        return names;
    }

    @Test
    public void signInAndSearchByPhotoFile() throws IOException {
        // The stub treats the first gender and category in its tree and the nearest catalogue
        // colour as found, so the expected active values are Women, Dresses and Red; location
        // defaults to global.
        SearchResult result = searchRedPhoto();

        assertEquals("red-photo", result.getImageId());
        assertEquals(new TreeSet<>(Arrays.asList("Crimson striped midi dress", "Red wrap dress")), names(result));
        SearchFilter filter = result.getCurrentFilter();
        // This is a List comparison, so the order of filter names is part of what is expected.
        assertEquals(Arrays.asList("Gender", "Category", "Colour", "Pattern", "Website", "Location"), filter.getFiltersName());
        assertEquals(Arrays.asList("Women"), filter.getActiveFilterValues("Gender"));
        assertEquals(Arrays.asList("Dresses"), filter.getActiveFilterValues("Category"));
        assertEquals(Arrays.asList("Red"), filter.getActiveFilterValues("Colour"));
        assertEquals(Arrays.asList("global"), filter.getActiveFilterValues("Location"));
        assertEquals(Arrays.asList("Red", "Blue", "Black", "White"), filter.getAllFilterValues("Colour"));
        assertTrue(filter.isColorFilter("Colour"));
        assertEquals("#C81E1E", filter.getColorHex("Red"));
        assertTrue(filter.isFilterValueUnique("Category") && filter.isFilterValueUnique("Location"));
        // Colour is expected to allow several values, and Website is expected not to affect other
        // filters.
        assertFalse(filter.isFilterValueUnique("Colour") || filter.isFilterAffectOthers("Website"));
        // An unknown filter name is expected to give an empty list rather than null or an
        // exception.
        assertTrue(filter.getAllFilterValues("Nope").isEmpty());
    }

    @Test
    public void wrongSecretIsRefused() throws IOException {
        File photo = photo(Color.RED);
        // The refusal comes out of single() as a RetrofitError, and its HTTP status is read
        // through getResponse.
        RetrofitError error = assertThrows(RetrofitError.class,
                () -> new FashionService(url, "test-client", "wrong").matchingProducts("x", photo, new SearchFilter((String) null))
                        .toBlocking().single());
        assertEquals(401, error.getResponse().getStatus());
    }

    @Test
    public void searchByPhotoUrl() throws IOException {
        // This is a file: URL; the stub reads only file: URLs and URLs whose host is a loopback
        // address.
        String photoUrl = photo(new Color(30, 60, 200)).toURI().toURL().toString();

        SearchResult result = new FashionService(url, "test-client", "test-secret")
                .matchingProducts("blue-photo", photoUrl, new SearchFilter((String) null)).toBlocking().single();

        assertEquals(Arrays.asList("Blue"), result.getCurrentFilter().getActiveFilterValues("Colour"));
        assertEquals(new TreeSet<>(Arrays.asList("Navy shift dress", "Sky blue striped maxi dress")), names(result));
    }

    @Test
    public void refineAndSearchAgainByImageId() throws IOException {
        SearchFilter original = searchRedPhoto().getCurrentFilter();
        // The copy constructor is expected to make an independent filter; the checks on original
        // below confirm that its Colour and Location values are unchanged.
        SearchFilter filter = new SearchFilter(original);
        filter.setFilterValues("Location", Arrays.asList("uk"));
        filter.setFilterValues("Category", Arrays.asList("Shoes"));
        // Purple is not a possible Colour value, so only Black is expected to stay active;
        // likewise, after the switch to uk only uk-shop.example is expected to remain among the
        // Website values.
        filter.setFilterValues("Colour", Arrays.asList("Black", "Purple"));
        filter.setFilterValues("Website", Arrays.asList("uk-shop.example", "shop-one.example"));
        assertEquals(Arrays.asList("Black"), filter.getActiveFilterValues("Colour"));
        assertEquals(Arrays.asList("uk-shop.example"), filter.getActiveFilterValues("Website"));
        assertEquals(Arrays.asList("Red"), original.getActiveFilterValues("Colour"));
        assertEquals(Arrays.asList("global"), original.getActiveFilterValues("Location"));

        // This searches again by the "red-photo" id that searchRedPhoto uploaded a moment earlier,
        // without sending the image.
        SearchResult result = new FashionService(url, "test-client", "test-secret")
                .matchingProducts("red-photo", filter).toBlocking().single();

        assertEquals(new TreeSet<>(Arrays.asList("Black chelsea boots")), names(result));
        assertEquals("uk", result.getMatches()[0].getLocation());
        assertEquals(Arrays.asList("Shoes"), result.getCurrentFilter().getActiveFilterValues("Category"));
    }

    @Test
    public void categoryWithoutTheGroupClearsIt() throws IOException {
        SearchFilter filter = searchRedPhoto().getCurrentFilter();
        filter.setFilterValues("Pattern", Arrays.asList("Plain"));
        assertEquals(Arrays.asList("Plain"), filter.getActiveFilterValues("Pattern"));

        // Switching to Shoes is expected to drop the Pattern filter and its value, add Heel, and
        // keep the colour.
        filter.setFilterValues("Category", Arrays.asList("Shoes"));

        assertTrue(filter.getActiveFilterValues("Pattern").isEmpty());
        assertEquals(Arrays.asList("Red"), filter.getActiveFilterValues("Colour"));
        assertFalse(filter.getFiltersName().contains("Pattern"));
        assertTrue(filter.getFiltersName().contains("Heel"));

        filter.setFilterValues("Heel", Arrays.asList("Flat"));
        // Changing the gender is expected to reset the category to that gender's Shirts and to
        // clear the Heel value.
        filter.setFilterValues("Gender", Arrays.asList("Men"));
        assertEquals(Arrays.asList("Shirts"), filter.getActiveFilterValues("Category"));
        assertTrue(filter.getActiveFilterValues("Heel").isEmpty());
    }

    @Test
    public void unknownImageIdIsNotFound() throws IOException {
        SearchFilter filter = searchRedPhoto().getCurrentFilter();
        // "nobody" was never uploaded, so the stub answers 404.
        RetrofitError error = assertThrows(RetrofitError.class,
                () -> new FashionService(url, "test-client", "test-secret").matchingProducts("nobody", filter)
                        .toBlocking().single());
        assertEquals(404, error.getResponse().getStatus());
    }

    @Test
    public void priceRangeAndCurrency() throws IOException {
        SearchFilter filter = searchRedPhoto().getCurrentFilter();
        // The initial maximum is the global location's 500, in USD.
        assertEquals(500, filter.getMaxPrice(), 0);
        assertEquals("USD", filter.getCurrency());

        // The maximum is expected to stay 500 after 600, which is above the location's 500, and
        // after 30, which is below the minimum of 40.
        filter.setMaxPrice(600);
        filter.setMinPrice(40);
        filter.setMaxPrice(30);
        assertEquals(500, filter.getMaxPrice(), 0);
        assertEquals(40, filter.getMinPrice(), 0);

        filter.setMaxPrice(100);
        SearchResult result = new FashionService(url, "test-client", "test-secret")
                .matchingProducts("red-photo", filter).toBlocking().single();
        // With prices limited to 40 to 100, only one red product is expected to remain.
        assertEquals(new TreeSet<>(Arrays.asList("Red wrap dress")), names(result));

        // Changing the location is expected to reset the range to the new location: minimum 0,
        // maximum 460, currency GBP.
        filter.setFilterValues("Location", Arrays.asList("uk"));
        assertEquals(460, filter.getMaxPrice(), 0);
        assertEquals(0, filter.getMinPrice(), 0);
        assertEquals("GBP", filter.getCurrency());
    }

    @Test
    public void serviceUrlForEachServerType() {
        // Each ServerType is expected to map to its own BuildConfig constant.
        assertEquals(BuildConfig.AIQ_FASHION_API_SERVER_URL_DEV, FashionService.getServiceUrl(FashionService.ServerType.DEV));
        assertEquals(BuildConfig.AIQ_FASHION_API_SERVER_URL_STAGING, FashionService.getServiceUrl(FashionService.ServerType.STAGING));
        assertEquals(BuildConfig.AIQ_FASHION_API_SERVER_URL_PROD, FashionService.getServiceUrl(FashionService.ServerType.PRODUCTION));
    }

    @Test
    public void searchFilterThroughParcel() throws IOException {
        SearchFilter filter = searchRedPhoto().getCurrentFilter();
        filter.setMaxPrice(200);

        // The edited filter, with a maximum of 200, goes through the same wrap, Parcel and unwrap
        // path that ParcelTest uses.
        SearchFilter read = ParcelTest.throughParcel(filter);

        List<String> names = filter.getFiltersName();
        assertEquals(names, read.getFiltersName());
        for (String name : names) {
            assertEquals(filter.getActiveFilterValues(name), read.getActiveFilterValues(name));
        }
        assertEquals("USD", read.getCurrency());
        assertEquals(200, read.getMaxPrice(), 0);
        assertEquals(filter.getMinPrice(), read.getMinPrice(), 0);
    }
}
