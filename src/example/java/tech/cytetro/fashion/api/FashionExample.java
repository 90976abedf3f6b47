/*
 * Uploads a photo and prints what the API matched, then narrows the returned filter and searches
 * again. The photo is sent as a URL when the argument contains "://", and otherwise as a local
 * file, always under the id "example-photo" and with an empty filter. It prints the matches and
 * every filter's possible and active values, noting which filter is a colour filter. It then sets
 * one colour and a lower maximum price on that same filter object. The second search passes the
 * image id from the first result, so it depends on the first search having succeeded.
 */
package tech.cytetro.fashion.api;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import tech.cytetro.fashion.api.FashionService.SearchFilter;
import tech.cytetro.fashion.api.FashionService.SearchResult;

/**
 * Searches by a photo, prints the matches and the filter, then changes the colour and the maximum
 * price and searches again by the image id.
 * Arguments: photo (a JPEG path or a URL), then optionally the new colour and the new maximum price.
 * Settings: fashion.url (http://127.0.0.1:8000), fashion.clientId, fashion.clientSecret.
 */
public class FashionExample {
    public static void main(String[] args) {
        // Without a photo argument it exits with status 2 before any request is made.
        if (args.length < 1) {
            System.err.println("usage: FashionExample PHOTO [COLOUR [MAX_PRICE]]");
            System.exit(2);
        }
        FashionService service = new FashionService(System.getProperty("fashion.url", "http://127.0.0.1:8000"),
                System.getProperty("fashion.clientId", "demo-client"),
                System.getProperty("fashion.clientSecret", "demo-secret"));
        String photo = args[0];
        // The cast picks the String constructor, because a bare null would be ambiguous with the
        // SearchFilter copy constructor.
        SearchFilter filter = new SearchFilter((String) null);
        SearchResult result = (photo.contains("://")
                ? service.matchingProducts("example-photo", photo, filter)
                : service.matchingProducts("example-photo", new File(photo), filter)).toBlocking().single();

        System.out.println("Image id: " + result.getImageId());
        printMatches(result);

        // From here on, filter is the server's filter with its value lists, and the later setters
        // change this object in place.
        filter = result.getCurrentFilter();
        String colourFilter = null;
        for (String name : filter.getFiltersName()) {
            System.out.println(name + ": " + filter.getAllFilterValues(name)
                    + ", active " + filter.getActiveFilterValues(name));
            // If several filters are colour filters, the last one listed wins.
            if (filter.isColorFilter(name)) {
                colourFilter = name;
            }
        }

        String colour = args.length > 1 ? args[1] : null;
        // With no colour argument, it takes the first possible value that is not active; with Red,
        // Blue, Black and White possible and Red active, this gives Blue.
        if (colour == null && colourFilter != null) {
            List<String> active = filter.getActiveFilterValues(colourFilter);
            colour = filter.getAllFilterValues(colourFilter).stream()
                    .filter(value -> !active.contains(value)).findFirst().orElse(null);
        }
        // With no price argument, the default is half the location's maximum, so 500 gives 250; a
        // non-numeric argument makes parseDouble throw NumberFormatException.
        double maxPrice = args.length > 2 ? Double.parseDouble(args[2]) : filter.getLocationPriceMax() / 2;
        // The filter's colour is left as it was when there is no colour filter or no unused
        // colour.
        if (colourFilter != null && colour != null) {
            filter.setFilterValues(colourFilter, Arrays.asList(colour));
        }
        filter.setMaxPrice(maxPrice);
        System.out.println("\nRefined: " + colourFilter + " " + filter.getActiveFilterValues(colourFilter)
                + ", price " + filter.getMinPrice() + " to " + filter.getMaxPrice() + " " + filter.getCurrency());

        printMatches(service.matchingProducts(result.getImageId(), filter).toBlocking().single());
        System.exit(0);
    }

    private static void printMatches(SearchResult result) {
        // A null match array is printed as 0 matches and iterated as an empty array.
        Match[] matches = result.getMatches();
        System.out.println((matches == null ? 0 : matches.length) + " matches");
        for (Match match : matches == null ? new Match[0] : matches) {
            // mProductName has no getter; this example shares the library's package to read it
            System.out.println("  " + match.mProductName + " | " + match.getWebsite()
                    + " | " + match.getPrice() + " " + match.getCurrency());
        }
    }
}
