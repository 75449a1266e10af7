package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The stand-in server's endpoints for search, links, bookmarks and personal points: the search
 * screen's search (search/v2/, a SearchProto.SearchResponse protobuf) over the city's places, the
 * report of the result picked from a search, the add-point screen's layer search (v1/layer), the
 * online parser of place links (tools/parseLink), and the personal points that both the bookmark
 * screens and the personal point screens keep (personal-point/v1.1/).
 */
final class SearchArea implements Area {

    /** The most results one search answers. */
    private static final int RESULTS = 20;
    /** The zoom a picked place is shown at. */
    private static final float PLACE_ZOOM = 17;
    private static final Pattern COORDINATES = Pattern.compile("(-?\\d{1,3}\\.\\d+)\\s*,\\s*(-?\\d{1,3}\\.\\d+)");
    private static final Pattern QUERY = Pattern.compile("[?&](?:q|query)=([^&#]+)");
    private static final Pattern LAST_SEGMENT = Pattern.compile("/([^/?#]+)/?(?:[?#].*)?$");

    private final AtomicLong searchIds = new AtomicLong();
    private final AtomicLong pointIds = new AtomicLong();
    private City city;

    @Override
    public void register(Routes routes, City city) {
        this.city = city;
        routes.post("search/v2", this::search);
        routes.post("search/v1/{searchId}/report", this::report);
        routes.post("tools/parseLink", this::parseLink);
        routes.get("v1/layer", this::layers);
        routes.get("personal-point/v1.1", this::points);
        routes.put("personal-point/v1.1", request -> savePoint(request, false));
        routes.post("personal-point/v1.1", request -> savePoint(request, true));
        routes.delete("personal-point/v1.1/{id}", this::deletePoint);
    }

    /**
     * The places whose name, category or address hold each word of the term (as a word or the start
     * of one), best match first (a name counts most, then the category, then the address; a whole
     * word more than its start), then nearest to the point first.
     */
    private List<City.Place> matches(String term, double lat, double lng) {
        String[] words = term.toLowerCase(Locale.ROOT).trim().split("[\\s,،]+");
        Map<City.Place, Integer> scores = new LinkedHashMap<>();
        for (City.Place place : city.nearestPlaces(lat, lng)) {
            int score = 0;
            for (String word : words) {
                int best = Math.max(3 * match(word, place.name), Math.max(2 * match(word, place.category), match(word, place.address)));
                score = best == 0 || score < 0 ? -1 : score + best;
            }
            if (score > 0 && !words[0].isEmpty()) scores.put(place, score);
        }
        List<City.Place> found = new ArrayList<>(scores.keySet());
        found.sort((a, b) -> scores.get(b) - scores.get(a)); // stable: the nearer first among equals
        return found;
    }

    /** 2 when the text holds the word, 1 when a word of it starts with it, else 0. */
    private static int match(String word, String text) {
        int found = 0;
        for (String part : text.toLowerCase(Locale.ROOT).split("[\\s,.،]+")) {
            if (part.equals(word)) return 2;
            if (part.startsWith(word)) found = 1;
        }
        return found;
    }

    /**
     * The search screen's search: the term around the map centre ({@code lat}, {@code lon}). The
     * search is stored under a new id with its result ids; no match answers a search with no items.
     */
    private Reply search(Request request) {
        JsonObject asked = request.json();
        if (!asked.has("term") || !asked.has("lat") || !asked.has("lon")) throw Reply.error(400, "term, lat and lon are needed");
        String id = "search-" + searchIds.incrementAndGet();
        JsonObject stored = new JsonObject();
        stored.addProperty("id", id);
        stored.add("request", asked);
        JsonArray results = new JsonArray();
        stored.add("results", results);
        Proto answer = new Proto().string(1, id);
        List<City.Place> found = matches(asked.get("term").getAsString(), asked.get("lat").getAsDouble(), asked.get("lon").getAsDouble());
        for (City.Place place : found.subList(0, Math.min(RESULTS, found.size()))) {
            results.add(place.id);
            answer.bytes(2, new Proto().string(1, place.id).string(2, place.name).string(3, place.address)
                    .string(4, place.category).string(5, "poi").string(6, place.category).string(7, place.id)
                    .fixed(8, Float.floatToIntBits(PLACE_ZOOM) & 0xFFFFFFFFL, 4)
                    .bytes(9, new Proto().fixed(1, Double.doubleToLongBits(place.lng), 8)
                            .fixed(2, Double.doubleToLongBits(place.lat), 8).toByteArray())
                    .toByteArray());
        }
        city.store("searches", stored);
        return Reply.bytes(200, "application/x-protobuf", answer.toByteArray());
    }

    /** The result picked from a search, stored under the search's id; 404 for an unknown search or result. */
    private Object report(Request request) {
        JsonObject search = find(city.stored("searches"), request.name("searchId"));
        if (search == null) throw Reply.error(404, "no search " + request.name("searchId"));
        JsonObject report = request.json();
        if (!report.has("resultId") || !search.getAsJsonArray("results").contains(report.get("resultId"))) {
            throw Reply.error(404, "no such result in search " + request.name("searchId"));
        }
        report.addProperty("searchId", request.name("searchId"));
        city.store("searchReports", report);
        return report;
    }

    /**
     * The add-point screen's layer search: the layers (the places' categories) each word of
     * layer_title starts a word of, those of the places that best match point_title first.
     */
    private JsonArray layers(Request request) {
        List<String> all = city.places.stream().map(place -> place.category).distinct().collect(Collectors.toList());
        Set<String> ordered = new LinkedHashSet<>();
        matches(request.query("point_title") == null ? "" : request.query("point_title"), city.center[0], city.center[1])
                .forEach(place -> ordered.add(place.category));
        ordered.addAll(all);
        String typed = request.query("layer_title") == null ? "" : request.query("layer_title").toLowerCase(Locale.ROOT).trim();
        JsonArray layers = new JsonArray();
        for (String category : ordered) {
            if (!typed.isEmpty() && Arrays.stream(typed.split("\\s+")).anyMatch(word -> match(word, category) == 0)) continue;
            JsonObject layer = new JsonObject();
            layer.addProperty("id", all.indexOf(category) + 1);
            layer.addProperty("slug", category);
            layer.addProperty("category", category);
            layer.addProperty("title", Character.toUpperCase(category.charAt(0)) + category.substring(1));
            layer.addProperty("claimable", false);
            layer.addProperty("supportMenu", true);
            layer.addProperty("add", true);
            layer.addProperty("edit", true);
            layers.add(layer);
        }
        return layers;
    }

    /**
     * A link as plain text, answered with a geo: link to what it names: a place (its id, which is
     * its hashed id, as a part of the link, as in maps.example/places/ID), a latitude,longitude pair
     * in it, or else the place that best matches its text (a q or query parameter, or its last path
     * segment). 404 when it names none.
     */
    private Reply parseLink(Request request) {
        String link = URLDecoder.decode(request.text().trim(), StandardCharsets.UTF_8);
        City.Place named = null;
        for (String part : link.split("[/?&=#]+")) {
            if (city.place(part) != null) named = city.place(part);
        }
        Matcher point = COORDINATES.matcher(link);
        if (named == null && point.find()) return geo(point.group(1) + "," + point.group(2), "");
        if (named == null) {
            Matcher query = QUERY.matcher(link);
            Matcher segment = LAST_SEGMENT.matcher(link);
            String text = query.find() ? query.group(1) : segment.find() ? segment.group(1) : "";
            List<City.Place> found = matches(text.replaceAll("[+_-]", " "), city.center[0], city.center[1]);
            if (found.isEmpty()) throw Reply.error(404, "the link names no place");
            named = found.get(0);
        }
        String at = named.lat + "," + named.lng;
        return geo(at, "&q=" + at + "(" + named.name + ")");
    }

    private static Reply geo(String at, String query) {
        return Reply.bytes(200, "text/plain; charset=utf-8", ("geo:" + at + "?z=" + (int) PLACE_ZOOM + query).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The personal points of the signed-in player (401 without one): id, title, color, pointX,
     * pointY (map projection, as sent), type, pointHashedId and updated_at.
     */
    private List<JsonObject> owned(Request request) {
        return city.stored("personalPoints/" + request.signedIn().id);
    }

    private JsonArray points(Request request) {
        List<JsonObject> points = owned(request);
        synchronized (points) {
            JsonArray list = new JsonArray();
            points.forEach(list::add);
            return list;
        }
    }

    /**
     * Saves a new point (PUT) or changes the point with the sent id (POST). The bookmark screens send
     * colour 0 and read the point's id back; the personal point screens send the pin's colour and
     * read true. 400 without a title or position, 404 for an unknown id.
     */
    private Object savePoint(Request request, boolean change) {
        JsonObject sent = request.json();
        JsonElement id = change ? sent.get("id") : null;
        if (!sent.has("title") || sent.get("title").getAsString().trim().isEmpty() || !sent.has("pointX") || !sent.has("pointY")) {
            throw Reply.error(400, "a point needs a title and a position");
        }
        List<JsonObject> points = owned(request);
        synchronized (points) {
            JsonObject point = change ? find(points, id == null ? "" : id.getAsString()) : new JsonObject();
            if (point == null) throw Reply.error(404, "no personal point " + id);
            if (!change) {
                point.addProperty("id", pointIds.incrementAndGet());
                points.add(point);
            }
            for (String field : new String[] {"title", "color", "pointX", "pointY", "type", "pointHashedId"}) {
                if (sent.has(field)) point.add(field, sent.get(field));
            }
            // A point sent without a type is a plain pin.
            if (!point.has("type")) point.addProperty("type", "PIN1");
            point.addProperty("updated_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            return sent.has("color") && sent.get("color").getAsInt() == 0 ? point.get("id") : Boolean.TRUE;
        }
    }

    private Object deletePoint(Request request) {
        List<JsonObject> points = owned(request);
        synchronized (points) {
            if (!points.remove(find(points, request.name("id")))) throw Reply.error(404, "no personal point " + request.name("id"));
        }
        return Boolean.TRUE;
    }

    /** The item of the list whose "id" is the given one, or null. */
    private static JsonObject find(List<JsonObject> list, String id) {
        synchronized (list) {
            for (JsonObject item : list) {
                if (item.get("id").getAsString().equals(id)) return item;
            }
        }
        return null;
    }

    /**
     * Writes protobuf fields (SearchProto's wire format: length-delimited strings and messages,
     * fixed 64-bit doubles and 32-bit floats). SearchProto itself only reads and has no setters.
     */
    private static final class Proto extends ByteArrayOutputStream {

        Proto string(int field, String value) {
            return value == null || value.isEmpty() ? this : bytes(field, value.getBytes(StandardCharsets.UTF_8));
        }

        Proto bytes(int field, byte[] value) {
            varint(field << 3 | 2);
            varint(value.length);
            write(value, 0, value.length);
            return this;
        }

        Proto fixed(int field, long bits, int size) {
            varint(field << 3 | (size == 8 ? 1 : 5));
            for (int i = 0; i < size; i++) write((int) (bits >>> 8 * i));
            return this;
        }

        private void varint(long value) {
            for (; (value & ~0x7FL) != 0; value >>>= 7) write((int) (value & 0x7F | 0x80));
            write((int) value);
        }
    }
}
