package tech.cytetro.fashion.api;

import android.support.annotation.Nullable;

import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.parceler.Parcel;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedFile;

import rx.Observable;

import tech.cytetro.fashion.BuildConfig;

public class FashionService {
    public static final int IMAGE_MAXIMUM_DIMENSION = 800;
    public static final String
        LOCATION_CATEGORY_NAME = "Location",
        WEBSITE_CATEGORY_NAME = "Website";
    /** 5 minute */
    private final int api_token_renewal_time = 5 * 60;
    @NonNull
    private final FashionApi mFashionApi;
    @Nullable
    private static volatile HashMap<String /* filer_sub_path */, Set<String /* filter_name */>> m_filters = null;
    private static volatile HashMap<String /* internal key */, String> m_key_to_value = null;
    private static volatile HashMap<String /* category name */, String /* internal key */> m_value_to_key = null;
    private static volatile HashMap<String /* color name */, List<String> /* internal color key */> m_color_to_internal_color = null;
    private static volatile HashMap<String /* internal color key */, String /* color name */> m_internal_color_to_color = null;
    private static volatile HashMap<String /* color name */, String /* hex color */> m_color_to_hex = null;
    private static final String
        COLOR = "color",
        LOCATION_NAME = "location",
        LOCATION_GLOBAL = "global";
    private volatile OAuthResult m_auth_token = null;
    private final String
            m_client_id,
            m_client_secret;

    public FashionService(@NonNull String service_url, @NonNull String client_id, @NonNull String client_secret) {
        if (service_url == null) {
            throw new NullPointerException("service_url");
        }
        if (client_id == null) {
            throw new NullPointerException("client_id");
        }
        if (client_secret == null) {
            throw new NullPointerException("client_secret");
        }

        m_client_id = client_id;
        m_client_secret = client_secret;

        mFashionApi = new RestAdapter.Builder()
                .setEndpoint(service_url)
                .setConverter(new GsonConverter(
                        new GsonBuilder()
                                .registerTypeAdapter(Filters.class, new Filters.FiltersTypeAdapter())
                                .create())
                )
                .build()
                .create(FashionApi.class);
    }

    // Public method

    public enum ServerType {
        DEV,
        STAGING,
        PRODUCTION
    }

    public static String getServiceUrl(@NonNull ServerType type) {
        if (type == null) {
            throw new NullPointerException("type");
        }

        switch (type) {
            case DEV:
                return BuildConfig.AIQ_FASHION_API_SERVER_URL_DEV;
            case STAGING:
                return BuildConfig.AIQ_FASHION_API_SERVER_URL_STAGING;
            case PRODUCTION:
                return BuildConfig.AIQ_FASHION_API_SERVER_URL_PROD;
        }

        return BuildConfig.AIQ_FASHION_API_SERVER_URL_PROD;
    }

    /**
     * Search products with a preceding image provided via a file.
     *
     * @param imageId   The input image identified by an arbitrary string
     * @param imageFile File that contains an image in JPEG format
     * @param filter    Filter to limit the search result
     * @return An observable that returns the result of this request.
     * The observable can throw any of the following:<br/>
     * {@link java.io.FileNotFoundException} if the file cannot be read.
     * {@link  retrofit.RetrofitError} if server returns a non 200 code or an invalid JSON.
     */
    @NonNull
    public Observable<SearchResult> matchingProducts(@NonNull String imageId,
                                                     @NonNull File imageFile, @NonNull SearchFilter filter) {
        if (imageId == null) {
            throw new NullPointerException("imageId");
        }
        if (imageFile == null) {
            throw new NullPointerException("imageFile");
        }
        if (filter == null) {
            throw new NullPointerException("filter");
        }
        TypedFile typedFile = new TypedFile("image/jpeg", imageFile);
        return authenticate(() -> mFashionApi.postImage(get_auth_token(), imageId, typedFile)
                .flatMap(image -> matchingProducts_real(image.mId, filter)));
    }

    /**
     * Search products with a preceding image provided via an url.
     *
     * @param imageId The input image identified by an arbitrary string
     * @param url     A valid uel to get an image in JPEG format
     * @param filter  Filter to limit the search result
     * @return An observable that returns the result of this request.
     */
    @NonNull
    public Observable<SearchResult> matchingProducts(@NonNull String imageId,
                                                     @NonNull String url, @NonNull SearchFilter filter) {
        if (imageId == null) {
            throw new NullPointerException("imageId");
        }
        if (url == null) {
            throw new NullPointerException("url");
        }
        if (filter == null) {
            throw new NullPointerException("filter");
        }

        return authenticate(() -> mFashionApi.postImage(get_auth_token(), imageId, url)
                .flatMap(image -> matchingProducts_real(image.mId, filter)));
    }

    /**
     * Search products with a previously specified input image.
     *
     * @param imageId The input image identified by an arbitrary string. This should refer to an
     *                imaged uploaded using {@link #matchingProducts(String, File, SearchFilter)} or
     *                {@link #matchingProducts(String, String, SearchFilter)}.
     * @param filter  Filter to limit the search result
     * @return An observable that returns the result of this request.
     */
    @NonNull
    public Observable<SearchResult> matchingProducts(@NonNull String imageId, @NonNull SearchFilter filter) {
        if (imageId == null) {
            throw new NullPointerException("imageId");
        }
        if (filter == null) {
            throw new NullPointerException("filter");
        }

        return authenticate(() -> matchingProducts_real(imageId, filter));
    }

    // Private method

    private void decode_attribute_tree(@NonNull String prefix,
                                       @Nullable AttributeContainer[] children,
                                       @NonNull HashMap<String, Set<String>> filter_list,
                                       @NonNull HashMap<String, String> key_to_value,
                                       @NonNull HashMap<String, String> value_to_key) {
        if (prefix == null) {
            throw new NullPointerException("prefix");
        }
        if (filter_list == null) {
            throw new NullPointerException("filter_list");
        }
        if (key_to_value == null) {
            throw new NullPointerException("key_to_value");
        }
        if (value_to_key == null) {
            throw new NullPointerException("value_to_key");
        }

        if (children == null) {
            return;
        }

        Set<String> values = new LinkedHashSet<>();

        for (AttributeContainer c : children) {
            String k = c.getKey();
            String v = c.getLabel();
            if (prefix.endsWith(COLOR)) {
                k = m_internal_color_to_color.get(k);
                v = k;
            }
            key_to_value.put(k, v);
            value_to_key.put(v, k);

            values.add(k);

            if (prefix.isEmpty()) {
                decode_attribute_tree(k, c.getChildren(), filter_list, key_to_value, value_to_key);
            } else {
                decode_attribute_tree(prefix + "." + k, c.getChildren(), filter_list, key_to_value, value_to_key);
            }
        }

        if (!prefix.isEmpty()) {
            filter_list.put(prefix, values);
        }
    }

    @NonNull
    private Observable<SearchResult> matchingProducts_real(@NonNull String imageId,
                                                           @NonNull SearchFilter filter) {
        if (imageId == null) {
            throw new NullPointerException("imageId");
        }
        if (filter == null) {
            throw new NullPointerException("filter");
        }

        Filters filters = filter.getFilters();
        List<String> colors = null;
        Observable<SearchResult> result = null;

        if (filters != null) {
            filters.clearEmptyFilters();

            // convert color to internal form
            colors = filters.getActiveFilter(COLOR);
            if (colors != null) {
                filters.setActiveFilter(COLOR,
                        colors.stream()
                                .flatMap(color_name -> m_color_to_internal_color.get(color_name).stream())
                                .collect(Collectors.toList()));
            }
        }

        Coordinates box = filter.getBox();
        String location = filter.getLocation();

        if (m_filters == null) {
            Observable<AttributeResponse> attribute_request = attributes();
            Observable<MatchingProductsResponse> products_request = mFashionApi.matchingProducts(
                    get_auth_token(),
                    new ProductsRequest(imageId, filters, box, location)
            );

            result = Observable.combineLatest(attribute_request, products_request, (attribute, response) -> {
                HashMap<String, List<String>> color_to_internal_color = new HashMap<>();
                HashMap<String, String> internal_color_to_color = new HashMap<>();
                HashMap<String, String> color_to_hex = new HashMap<>();

                for (AttributeResponse.Color color : attribute.getColors()) {
                    color_to_internal_color.put(color.getLabel(), color.getColors());

                    for (String internal_color : color.getColors()) {
                        internal_color_to_color.put(internal_color, color.getLabel());
                    }

                    color_to_hex.put(color.getLabel(), color.getHex());
                }
                m_color_to_internal_color = color_to_internal_color;
                m_internal_color_to_color = internal_color_to_color;
                m_color_to_hex = color_to_hex;

                HashMap<String, Set<String>> filter_list = new HashMap<>();
                HashMap<String, String> key_to_value = new HashMap<>();
                HashMap<String, String> value_to_key = new HashMap<>();

                decode_attribute_tree("", attribute.getAttributes(),
                        filter_list, key_to_value, value_to_key);
                key_to_value.put(LOCATION_NAME, LOCATION_CATEGORY_NAME);
                key_to_value.put(Meta.WEBSITES, WEBSITE_CATEGORY_NAME);
                value_to_key.put(LOCATION_CATEGORY_NAME, LOCATION_NAME);
                value_to_key.put(WEBSITE_CATEGORY_NAME, Meta.WEBSITES);

                m_filters = filter_list;
                m_key_to_value = key_to_value;
                m_value_to_key = value_to_key;

                return new SearchResult(response);
            });
        } else {
            result = mFashionApi.matchingProducts(
                    get_auth_token(),
                    new ProductsRequest(imageId, filters, box, location)
            ).flatMap(response -> Observable.just(new SearchResult(response)));
        }

        // restore filter after this statement
        if (colors != null) {
            filters.setActiveFilter(COLOR, colors);
        }

        return result;
    }

    @NonNull
    private Observable<AttributeResponse> attributes() {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        return authenticate(() -> mFashionApi.attributes(
                get_auth_token(),
                language + "-" + country + "," + language + ";q=0.8"));
    }

    @NonNull
    private <R> Observable<R> authenticate(Supplier<Observable<R>> func) {
        if (m_auth_token == null || m_auth_token.getExpires() < System.currentTimeMillis()) {
            HashMap<String, String> fields = new HashMap<>();
            fields.put("grant_type", "client_credentials");
            fields.put("client_id", m_client_id);
            fields.put("client_secret", m_client_secret);

            Observable<OAuthResult> oauth_request = mFashionApi.authenticate(fields);
            return oauth_request.flatMap(
                    token -> {
                        token.setExpires(token.getExpires() + System.currentTimeMillis() -
                                api_token_renewal_time * 1000);
                        token.setTokenType(
                                token.getTokenType().substring(0, 1).toUpperCase() +
                                        token.getTokenType().substring(1));
                        m_auth_token = token;

                        return func.get();
                    });
        } else {
            return func.get();
        }
    }

    private String get_auth_token() {
        String result = "invalid";
        if (m_auth_token != null) {
            result = m_auth_token.getTokenType() + " " + m_auth_token.getAccessToken();
        }
        return result;
    }

    //Sub class

    public static final class SearchResult {
        private MatchingProductsResponse m_response;

        private SearchResult(@NonNull MatchingProductsResponse response) {
            if (response == null) {
                throw new NullPointerException("response");
            }

            m_response = response;
        }

        @NonNull
        public String getImageId() {
            return m_response.getImgId();
        }

        @NonNull
        public SearchFilter getCurrentFilter() {
            return new SearchFilter(m_response);
        }

        @Nullable
        public final Match[] getMatches() {
            return m_response.getMatches();
        }
    }

    @Parcel
    public static final class SearchFilter {
        // used by Parceler
        private SearchFilter() {
        }

        @NonNull
        private String m_location;
        private Meta m_meta;
        private Filters filters;
        private Coordinates box;

        private SearchFilter(@NonNull MatchingProductsResponse response) {
            if (response == null) {
                throw new NullPointerException("response");
            }

            if (response.getAttributes().getFilterMap().size() !=
                    response.getFilters().getFilterMap().size()) {
                filters = response.getAttributes();
            } else {
                filters = response.getFilters();
            }

            m_meta = response.getMeta();
            m_location = response.getLocation();

            box = response.getCoordinates();

            // patch the color problem
            List<String> colors = filters.getActiveFilter(COLOR);
            if (colors != null) {
                colors = colors.stream()
                        .map(m_internal_color_to_color::get)
                        .collect(Collectors.toCollection(LinkedHashSet::new)) // remove duplicated items
                        .stream()
                        .collect(Collectors.toCollection(ArrayList::new)); // Keep sorting order

                filters.setActiveFilter(COLOR, colors);
            }
        }

        public SearchFilter(@Nullable String location) {
            if (location == null) {
                location = LOCATION_GLOBAL;
            }

            m_location = location;
        }

        public SearchFilter(@NonNull SearchFilter filter) {
            if (filter == null) {
                throw new NullPointerException("filter");
            }

            m_location = new String(filter.m_location);
            m_meta = filter.m_meta;
            box = filter.box;

            if (filter.filters != null) {
                filters = new Filters(filter.filters);
            }
        }

        private Filters getFilters() {
            return filters;
        }

        private String getLocation() {
            return m_location;
        }

        private Coordinates getBox() {
            return box;
        }

        static String _lambda$getAllFilterValues$5(String key) {
            return m_key_to_value.get(key);
        }

        static String _lambda$getFiltersName$6(String key) {
            return m_key_to_value.get(key);
        }

        static boolean _lambda$setFilterValues$7(List websites, String value) {
            return websites.contains(value);
        }

        static String _lambda$setFilterValues$8(String value) {
            return m_value_to_key.get(value);
        }

        static boolean _lambda$setFilterValues$9(String value) {
            return value != null;
        }

        static boolean _lambda$setFilterValues$10(Set attribute_value, String value) {
            return attribute_value.contains(value);
        }

        private void check_filters() {
            // check filters
            String key = Filters.GENDER + "." + filters.getActiveFilter(Filters.GENDER).get(0) + "." +
                    Filters.CATEGORY + "." + filters.getActiveFilter(Filters.CATEGORY).get(0);
            Set<String> attribute_set = m_filters.get(key);

            for (String attribute : filters.getFilterMap().keySet()) {
                switch (attribute) {
                    case LOCATION_NAME:
                    case Meta.WEBSITES:
                    case Filters.CATEGORY:
                    case Filters.GENDER:
                        continue;

                    default:
                        if (attribute_set.contains(attribute)) {
                            Set<String> attribute_values = m_filters.get(key + "." + attribute);

                            filters.setActiveFilter(attribute, filters.getActiveFilter(attribute)
                                    .stream()
                                    .filter(attribute_values::contains)
                                    .collect(Collectors.toList()));
                        } else {
                            filters.setActiveFilter(attribute, new ArrayList<>());
                        }
                        break;
                }
            }
            filters.clearEmptyFilters();
        }

        /**
         * Return the current active value for a filter.
         *
         * @param filter_name Name of filter to be queried
         * @return Active values of this filter, or an empty list if this filter is currently disabled.
         * Note that for a non-exclusive filter,
         * the return value can contain multiple items; for a exclusive filter it contains only one item;
         * and for a location-specific filter it may contain none.
         */
        @NonNull
        public List<String> getActiveFilterValues(@NonNull String filter_name) {
            if (filter_name == null) {
                throw new NullPointerException("filter_name");
            }

            filter_name = m_value_to_key.get(filter_name);

            if (filter_name == null) {
                return new ArrayList<>();
            }

            if (filter_name.equals(LOCATION_NAME)) {
                List<String> value = new ArrayList<>();
                value.add(m_location);

                return value;
            }

            List<String> value = filters.getActiveFilter(filter_name);
            if (value == null) {
                value = new ArrayList<>();
            }

            if (!filter_name.equals(Meta.WEBSITES)) {
                value = value.stream()
                        .map(m_key_to_value::get)
                        .collect(Collectors.toCollection(ArrayList::new)); // Keep sorting order;
            }

            return value;
        }

        /**
         * Return all supported values for a filter.
         *
         * @param filter_name Name of filter to be queried
         * @return All supported values of this filter, or an empty list if the name is invalid.
         */
        @NonNull
        public List<String> getAllFilterValues(@NonNull String filter_name) {
            if (filter_name == null) {
                throw new NullPointerException("filter_name");
            }

            filter_name = m_value_to_key.get(filter_name);

            if (filter_name == null) {
                return new ArrayList<>();
            }

            if (filter_name.equals(LOCATION_NAME)) {
                return m_meta.getLocations().keySet()
                        .stream()
                        .collect(Collectors.toCollection(ArrayList::new)); // Keep sorting order;
            }

            if (filter_name.equals(Meta.WEBSITES)) {
                return Arrays.asList(m_meta.getWebsites(m_location));
            }

            String key_name = Filters.GENDER;
            if (filter_name.equals(Filters.GENDER)) {
                return m_filters.get(key_name)
                        .stream()
                        .map(m_key_to_value::get)
                        .collect(Collectors.toCollection(ArrayList::new)); // Keep sorting order;
            }

            key_name += "." + filters.getActiveFilter(Filters.GENDER).get(0) + "." + Filters.CATEGORY;
            if (filter_name.equals(Filters.CATEGORY)) {
                return m_filters.get(key_name)
                        .stream()
                        .map(m_key_to_value::get)
                        .collect(Collectors.toCollection(ArrayList::new)); // Keep sorting order;
            }

            key_name += "." + filters.getActiveFilter(Filters.CATEGORY).get(0);
            key_name += "." + filter_name;

            Set<String> result = m_filters.get(key_name);
            if (result == null) {
                // Some categories do not have certain filters, which leads to a missing key.
                // Returns an empty list in this case
                return new ArrayList<>();
            }

            return result
                    .stream()
                    .map(m_key_to_value::get)
                    .collect(Collectors.toCollection(ArrayList::new)); // Keep sorting order;
        }

        /**
         * Returns a list of filter names of this request.
         * @return Display names of the filters for the current gender and category.
         */
        @NonNull
        public List<String> getFiltersName() {
            // Gender and category are the first two filters in general
            List<String> result = new ArrayList<>();
            result.add(Filters.GENDER);
            result.add(Filters.CATEGORY);

            String key_name = Filters.GENDER + "." + filters.getActiveFilter(Filters.GENDER).get(0) + "." +
                    Filters.CATEGORY + "." + filters.getActiveFilter(Filters.CATEGORY).get(0);

            result.addAll(m_filters.get(key_name));
            result.add(Meta.WEBSITES);
            result.add(LOCATION_NAME);
            result.replaceAll(m_key_to_value::get);

            return result;
        }


        /**
         * Set the value of the given filter. The new values replace the old value of this filter.
         *
         * @param filter_name Name of the filter to be set
         * @param values      New values of the said filter. Values that are not valid for this filter are dropped.
         */
        public void setFilterValues(@NonNull String filter_name, @NonNull List<String> values) {
            if (filter_name == null) {
                throw new NullPointerException("filter_name");
            }
            if (values == null) {
                throw new NullPointerException("values");
            }

            filter_name = m_value_to_key.get(filter_name);

            // name invalid or values is null
            if (filter_name == null || values == null) {
                return;
            }

            if (filter_name.equals(LOCATION_NAME)) {
                // cleanup location
                if (values.size() != 1 || Objects.equals(values.get(0), m_location)) {
                    return;
                }

                String[] websites = m_meta.getWebsites(values.get(0));
                if (websites.length == 0) {
                    return;
                }

                m_location = values.get(0);
                filters.setActiveFilter(Meta.WEBSITES, Arrays.asList(websites));
                filters.setPriceMax(getLocationPriceMax());
                filters.setPriceMin(0);
            } else if (filter_name.equals(Meta.WEBSITES)) {
                List<String> websites = Arrays.asList(m_meta.getWebsites(m_location));

                values = values.stream()
                        .filter(websites::contains)
                        .collect(Collectors.toList());

                if (values.size() == 0) {
                    // You cannot choose a zero-size website filter
                    values = websites;
                }

                filters.setActiveFilter(Meta.WEBSITES, values);
            }

            values = values.stream()
                    .map(m_value_to_key::get)
                    .filter(value -> value != null)
                    .collect(Collectors.toCollection(ArrayList::new)); // Keep sorting order;

            if (filter_name.equals(Filters.GENDER)) { // gender
                if (values.size() != 1 || filters.getActiveFilter(Filters.GENDER).equals(values) ||
                        // names are valid
                        !m_filters.get(Filters.GENDER).contains(values.get(0))) {
                    return;
                }
                filters.setActiveFilter(Filters.GENDER, values);

                String cat = filters.getActiveFilter(Filters.CATEGORY).get(0);
                Set<String> cat_set = m_filters.get(Filters.GENDER + "." + values.get(0) + "." + Filters.CATEGORY);
                if (!cat_set.contains(cat)) {
                    List<String> new_cat = new ArrayList<>();
                    new_cat.add(cat_set.iterator().next());
                    filters.setActiveFilter(Filters.CATEGORY, new_cat);
                }

                check_filters();
            } else if (filter_name.equals(Filters.CATEGORY)) { // category
                String key = Filters.GENDER + "." + filters.getActiveFilter(Filters.GENDER).get(0) + "." +
                        Filters.CATEGORY;

                if (values.size() != 1 || filters.getActiveFilter(Filters.CATEGORY).equals(values) ||
                        // names are valid
                        !m_filters.get(key).contains(values.get(0))) {
                    return;
                }
                filters.setActiveFilter(Filters.CATEGORY, values);

                check_filters();
            } else { // other attributes
                String key = Filters.GENDER + "." + filters.getActiveFilter(Filters.GENDER).get(0) + "." +
                        Filters.CATEGORY + "." + filters.getActiveFilter(Filters.CATEGORY).get(0);

                if (!m_filters.get(key).contains(filter_name) // name valid
                        ) {
                    return;
                }

                Set<String> attribute_value = m_filters.get(key + "." + filter_name);
                values = values.stream()
                        .filter(attribute_value::contains)
                        .collect(Collectors.toList());

                filters.setActiveFilter(filter_name, values);
            }
        }

        /**
         * Check whether a filter is unique, i.e. a filter that accepts only one value.
         *
         * @param filter_name The name of the filter to be checked.
         * @return Whether this filter accepts only one value. The locaction filter also returns true.
         * This function will also return false if an invalid name is given.
         */
        public boolean isFilterValueUnique(String filter_name) {
            filter_name = m_value_to_key.get(filter_name);
            return filter_name != null && (Filters.isFilterGroup(filter_name) || filter_name.equals(LOCATION_NAME));
        }

        /**
         * Check whether a filter, when active, can affect other filters.
         *
         * @param filter_name The name of the filter to be checked.
         * @return Whether this filter can affect other filters.
         * This function will also return false if an invalid name is given.
         */
        public boolean isFilterAffectOthers(String filter_name) {
            filter_name = m_value_to_key.get(filter_name);
            return filter_name != null && (Filters.isFilterGroup(filter_name) || filter_name.equals(LOCATION_NAME));
        }

        /**
         * Check if the given filter is a color filter so that it can be displayed as a colored button
         *
         * @param filter_name The name of the filter
         * @return Whether this given filter name is a color filter
         */
        public boolean isColorFilter(String filter_name) {
            return COLOR.equals(m_value_to_key.get(filter_name));
        }

        /**
         * Get the color hex value of the given color
         *
         * @param color_name Value of the color filter
         * @return The hex value of this color.
         */
        public String getColorHex(String color_name) {
            return m_color_to_hex.get(color_name);
        }

        public double getMaxPrice() {
            return filters.getPriceMax();
        }

        public void setMaxPrice(double max_price) {
            if (max_price <= filters.getPriceMin() || max_price > getLocationPriceMax()) {
                return;
            }

            filters.setPriceMax(max_price);
        }

        public double getMinPrice() {
            return filters.getPriceMin();
        }

        public void setMinPrice(double min_price) {
            if (min_price < 0 || filters.getPriceMax() < min_price) {
                return;
            }

            filters.setPriceMin(min_price);
        }

        public double getLocationPriceMax() {
            return m_meta.getPriceMaxAll(m_location);
        }

        public String getCurrency() {
            return m_meta.getCurrency(m_location);
        }
    }
}
