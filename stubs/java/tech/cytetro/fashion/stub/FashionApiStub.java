/*
 * A stand-in for the fashion search API, which cannot be had here. It serves the calls that
 * FashionApi makes, on 127.0.0.1 only, and computes every reply from the request and the small
 * catalogue in catalogue.json. It has no image recognition: what it "finds" in a photo is the
 * tree's first gender and category and the catalogue colour nearest to the photo's average colour.
 *
 * Settings (system properties): fashion.port (8000), fashion.clientId (demo-client),
 * fashion.clientSecret (demo-secret).
 */
package tech.cytetro.fashion.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class FashionApiStub {
    private static final String[] ATTRIBUTE_KEYS = {"gender", "category", "color", "websites"};

    private final String mClientId, mClientSecret;
    private final JsonObject mCatalogue;
    private final Set<String> mTokens = ConcurrentHashMap.newKeySet();
    /** image id -> {averageRgb, width, height} */
    private final Map<String, int[]> mImages = new ConcurrentHashMap<>();
    private final HttpServer mServer;

    public FashionApiStub(int port, String clientId, String clientSecret) throws IOException {
        mClientId = clientId;
        mClientSecret = clientSecret;
        try (InputStream in = FashionApiStub.class.getResourceAsStream("/catalogue.json")) {
            mCatalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        FashionApiStub stub = new FashionApiStub(Integer.getInteger("fashion.port", 8000),
                System.getProperty("fashion.clientId", "demo-client"),
                System.getProperty("fashion.clientSecret", "demo-secret"));
        System.out.println("Fashion API stand-in on http://127.0.0.1:" + stub.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/authenticate")) {
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                if (!"client_credentials".equals(form.get("grant_type"))
                        || !mClientId.equals(form.get("client_id")) || !mClientSecret.equals(form.get("client_secret"))) {
                    reply(exchange, 401, error("invalid client"));
                    return;
                }
                String token = UUID.randomUUID().toString();
                mTokens.add(token);
                JsonObject result = new JsonObject();
                result.addProperty("access_token", token);
                result.addProperty("token_type", "bearer");
                result.addProperty("expires_in", 3600000);
                reply(exchange, 200, result);
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null || !authorization.startsWith("Bearer ")
                    || !mTokens.contains(authorization.substring(7))) {
                reply(exchange, 401, error("not signed in"));
                return;
            }
            switch (path) {
                case "/images":
                    postImage(exchange, body);
                    break;
                case "/attribute_tree":
                    JsonObject tree = new JsonObject();
                    tree.add("tree", mCatalogue.get("tree"));
                    tree.add("colorMap", mCatalogue.get("colorMap"));
                    reply(exchange, 200, tree);
                    break;
                case "/matching_products":
                    matchingProducts(exchange, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                    break;
                default:
                    reply(exchange, 404, error("no such endpoint"));
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, error(String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    private void postImage(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, byte[]> parts = parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        byte[] id = parts.get("id");
        BufferedImage image = null;
        if (parts.containsKey("file")) {
            image = ImageIO.read(new java.io.ByteArrayInputStream(parts.get("file")));
        } else if (parts.containsKey("url")) {
            URL url = new URL(new String(parts.get("url"), StandardCharsets.UTF_8));
            if (!url.getProtocol().equals("file") && !InetAddress.getByName(url.getHost()).isLoopbackAddress()) {
                reply(exchange, 400, error("only file: URLs and URLs on this machine"));
                return;
            }
            image = ImageIO.read(url);
        }
        if (id == null || image == null) {
            reply(exchange, 400, error("an id and a JPEG image are needed"));
            return;
        }
        long r = 0, g = 0, b = 0;
        int count = image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
            }
        }
        String imageId = new String(id, StandardCharsets.UTF_8);
        mImages.put(imageId, new int[] {(int) (r / count), (int) (g / count), (int) (b / count),
                image.getWidth(), image.getHeight()});
        JsonObject result = new JsonObject();
        result.addProperty("id", imageId);
        reply(exchange, 200, result);
    }

    private void matchingProducts(HttpExchange exchange, JsonObject request) throws IOException {
        String imageId = request.get("imgId").getAsString();
        int[] image = mImages.get(imageId);
        if (image == null) {
            reply(exchange, 404, error("unknown image " + imageId));
            return;
        }
        String location = request.has("location") ? request.get("location").getAsString() : "global";
        JsonObject locations = mCatalogue.getAsJsonObject("locations");
        JsonObject place = locations.getAsJsonObject(location);
        if (place == null) {
            reply(exchange, 400, error("unknown location " + location));
            return;
        }
        JsonObject box = request.has("boxes") ? request.getAsJsonArray("boxes").get(0).getAsJsonObject() : new JsonObject();
        JsonObject filters = box.has("filters") ? box.getAsJsonObject("filters") : new JsonObject();

        // what the stand-in "finds": the first gender and category, and the nearest colour
        JsonObject firstGender = child(child(mCatalogue.getAsJsonObject("tree"), 0), 0);
        JsonObject firstCategory = child(child(firstGender, 0), 0);
        JsonArray found = new JsonArray();
        double nearest = Double.MAX_VALUE;
        for (JsonElement color : mCatalogue.getAsJsonArray("colorMap")) {
            int hex = Integer.parseInt(color.getAsJsonObject().get("hex").getAsString().substring(1), 16);
            double distance = Math.pow(((hex >> 16) & 0xff) - image[0], 2)
                    + Math.pow(((hex >> 8) & 0xff) - image[1], 2) + Math.pow((hex & 0xff) - image[2], 2);
            if (distance < nearest) {
                nearest = distance;
                found = color.getAsJsonObject().getAsJsonArray("colors");
            }
        }
        JsonArray[] defaults = {values(firstGender.get("key")), values(firstCategory.get("key")), found,
                place.getAsJsonArray("websites")};

        JsonObject attributes = filters.deepCopy();
        for (int i = 0; i < ATTRIBUTE_KEYS.length; i++) {
            if (!attributes.has(ATTRIBUTE_KEYS[i])) {
                attributes.add(ATTRIBUTE_KEYS[i], defaults[i]);
            }
        }
        if (!attributes.has("priceMin")) {
            attributes.addProperty("priceMin", 0);
        }
        if (!attributes.has("priceMax")) {
            attributes.add("priceMax", place.get("priceMaxAll"));
        }

        JsonArray matches = new JsonArray();
        for (JsonElement element : mCatalogue.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("location").getAsString().equals(location) && fits(product, attributes)) {
                JsonObject match = product.deepCopy();
                match.remove("attributes");
                match.add("currency", place.get("currency"));
                matches.add(match);
            }
        }

        JsonObject coordinates = box.getAsJsonObject("coordinates");
        if (coordinates == null) {
            coordinates = new JsonObject();
            coordinates.addProperty("x", 0);
            coordinates.addProperty("y", 0);
            coordinates.addProperty("width", image[3]);
            coordinates.addProperty("height", image[4]);
        }
        JsonObject meta = new JsonObject();
        meta.add("locationMaps", locations);

        JsonObject resultBox = new JsonObject();
        resultBox.add("coordinates", coordinates);
        resultBox.add("filters", filters);
        resultBox.add("attributes", attributes);
        resultBox.add("meta", meta);
        resultBox.add("matches", matches);
        JsonArray boxes = new JsonArray();
        boxes.add(resultBox);
        JsonObject result = new JsonObject();
        result.addProperty("imgId", imageId);
        result.addProperty("location", location);
        result.add("boxes", boxes);
        reply(exchange, 200, result);
    }

    /** Each of the product's attributes must stand in the filter's list for it; a key with no list does not narrow. */
    private static boolean fits(JsonObject product, JsonObject attributes) {
        JsonObject own = product.getAsJsonObject("attributes");
        for (String key : own.keySet()) {
            if (attributes.has(key) && !attributes.getAsJsonArray(key).contains(own.get(key))) {
                return false;
            }
        }
        if (attributes.has("websites") && !attributes.getAsJsonArray("websites").contains(product.get("website"))) {
            return false;
        }
        double price = product.get("price").getAsDouble();
        return price >= attributes.get("priceMin").getAsDouble() && price <= attributes.get("priceMax").getAsDouble();
    }

    private static JsonObject child(JsonObject node, int index) {
        return node.getAsJsonArray("children").get(index).getAsJsonObject();
    }

    private static JsonArray values(JsonElement value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Splits a multipart/form-data body into its parts by name; ISO-8859-1 keeps every byte as one char. */
    private static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headerEnd < 0 || nameStart < 0 || nameStart > headerEnd) {
                continue;
            }
            String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
            String content = part.substring(headerEnd + 4, part.lastIndexOf("\r\n"));
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
