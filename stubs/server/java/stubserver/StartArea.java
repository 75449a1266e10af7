package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.IntFunction;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The stand-in server's endpoints for the start and background work: online config, version check, ping, push pull and
 * receipts, log, report and impression sinks, reverse geocoding, language, offline maps (list and package), speaker
 * (voice) packages, the radio's song covers.
 */
final class StartArea implements Area {

    private static final String BASE = "https://app.maps.example/";
    /** The newest app build; an older one is asked to update. */
    private static final int LATEST_VERSION = 70063;
    /** Farther than this from every way, a point has no address. */
    private static final double NO_ADDRESS_METERS = 300;
    /** A place this near is the place at the point; one this near names the neighbourhood. */
    private static final double AT_PLACE_METERS = 30;
    private static final double NEAR_PLACE_METERS = 400;
    /** The offline maps: the country, and the city, its one province. */
    private static final long COUNTRY_MAP = 1;
    private static final long CITY_MAP = 2;

    private City city;

    @Override
    public void register(Routes routes, City city) {
        this.city = city;
        routes.get("online-config/config/v5", this::onlineConfig);
        routes.get("app/version", this::version);
        routes.post("ping/v2", this::ping);
        routes.get("notification/pull", this::pull);
        routes.put("custom-notification/notification-action/{action}", this::receipt);
        routes.post("v5/reverse/address", this::address);
        routes.get("reverse/v1", this::reverse);
        routes.put("player-mapper/language/v1.0/change", this::language);
        routes.get("iran-map-api/offline/v2.0/maps", request -> maps());
        routes.get("iran-map-api/offline/v1.1/download/{id}", this::mapPackage);
        routes.get("iran-map-api/speaker/v1/{id}", this::voicePackage);
        routes.get("search/v1.0/coverImage", request -> Map.of("imageUrl", BASE + "search/v1.0/coverImage/art.png?songName="
                + URLEncoder.encode(song(request)[0], StandardCharsets.UTF_8) + "&singerName="
                + URLEncoder.encode(song(request)[1], StandardCharsets.UTF_8)));
        routes.get("search/v1.0/coverImage/art.png", StartArea::cover);
        sink(routes, null, "logger/uploadLogFile", "logFiles", StartArea::stored);
        sink(routes, null, "info-box-logger/event", "infoBoxEvents", StartArea::stored);
        sink(routes, null, "api/lba/balloon/impression", "balloonImpressions", StartArea::stored);
        sink(routes, null, "explore/user-activity", "exploreActivities", StartArea::stored);
        sink(routes, null, "explore/item-click", "exploreClicks", StartArea::stored);
        // The log collector's four sinks (LogService) answer its acknowledgement, a JSON true.
        for (String path : new String[] {"info-box/{hashId}", "profile", "upload-photo", "location-info"}) {
            sink(routes, "logs.example", path, "logs:" + path.replaceFirst("/.*", ""), count -> true);
        }
    }

    /** A POST that stores its body under the kind and answers from the stored count. */
    private void sink(Routes routes, String host, String path, String kind, IntFunction<Object> answer) {
        routes.on("POST", host, path, request -> answer.apply(city.store(kind, entry(request))));
    }

    private static Object stored(int count) {
        return Map.of("stored", count);
    }

    /** What a sink keeps of a request: its path parts and its JSON body, or the size of any other body. */
    private static JsonObject entry(Request request) {
        JsonObject item = new JsonObject();
        request.names.forEach(item::addProperty);
        String type = String.valueOf(request.header("Content-Type"));
        if (!type.startsWith("application/json")) {
            item.addProperty(type.startsWith("multipart") ? "multipartBytes" : "bytes", request.body.length);
            return item;
        }
        try {
            item.add("body", JsonParser.parseString(request.text()));
        } catch (RuntimeException e) {
            throw Reply.error(400, "the body is no JSON");
        }
        return item;
    }

    /** The online config (OnlineConfigValue), for the device that asks (its uuid and push token are kept). */
    private Object onlineConfig(Request request) {
        JsonObject device = new JsonObject();
        device.addProperty("uuid", request.query("uuid"));
        device.addProperty("notificationId", request.header("notificationId"));
        device.addProperty("versionCode", request.query("vc"));
        city.store("devices", device);
        double radius = 0;
        for (double[] node : city.nodes.values()) {
            radius = Math.max(radius, City.meters(city.center[0], city.center[1], node[0], node[1]));
        }
        List<Object> categories = new ArrayList<>();
        for (String category : new TreeSet<>(city.places.stream().map(place -> place.category).toList())) {
            categories.add(Map.of("key", category, "value", Character.toUpperCase(category.charAt(0)) + category.substring(1)));
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("pullConfig", Map.of("intervalMilli", 15 * 60_000L));
        config.put("gpsState", Map.of("enabled", true));
        config.put("historyFilterConfig", Map.of("items", categories));
        config.put("historyNearbyConfig", Map.of("items", List.of(Map.of("age", 30, "distance", (int) Math.ceil(radius / 1000)))));
        config.put("area", Map.of("geofence", Map.of("center", Map.of("lat", city.center[0], "lng", city.center[1]),
                "radius", Math.ceil(radius + NO_ADDRESS_METERS))));
        config.put("adPins", Map.of("cacheMaxAgeTimeInSecond", 86400, "minZoom", 14, "maxZoom", 20, "minDist", 0,
                "maxDist", Math.ceil(radius), "processTimeInMillis", 1000, "syncIntervalInMillis", 15 * 60_000L));
        config.put("ttsConfig", Map.of("speechConfigs", List.of(Map.of("mapId", voiceId(),
                "downloadUrl", BASE + "iran-map-api/speaker/v1/" + voiceId(), "version", voiceNames().size()))));
        return config;
    }

    /** The splash's version check: state 0 when the build is the newest, else 1 with the newest build's link. */
    private Object version(Request request) {
        int code = (int) request.query("versionCode", -1);
        if (code < 0) throw Reply.error(400, "versionCode is missing");
        boolean old = code < LATEST_VERSION;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("state", old ? 1 : 0);
        info.put("link", old ? BASE + "app/download/" + LATEST_VERSION : null);
        info.put("message", old ? "Build " + LATEST_VERSION + " is out (you have " + code + ")." : null);
        return Map.of("data", info);
    }

    /** The ping (PingRequest) is kept as the device's last sign of life; the answer counts the pings. */
    private Object ping(Request request) {
        JsonObject ping = request.json();
        if (!ping.has("androidId")) throw Reply.error(400, "androidId is missing");
        int count = city.store("pings", ping);
        return Map.of("code", 200, "messages", List.of("ping " + count + " received"));
    }

    /**
     * The messages waiting (NotificationResponse): the city's messages for every player, and for the signed-in one
     * its own, less those whose receipt arrived. Each is a push payload as the push handler reads it.
     */
    private Object pull(Request request) {
        City.Player player = request.player();
        List<Object> messages = new ArrayList<>();
        for (City.Message message : city.messages) {
            boolean mine = "*".equals(message.player) || player != null && player.id.equals(message.player);
            if (!mine || receipted(historyId(message), "received")) continue;
            JsonObject metadata = new JsonObject();
            metadata.addProperty("title", message.title);
            metadata.addProperty("body", message.body);
            metadata.addProperty("notification", true);
            metadata.addProperty("historyId", historyId(message));
            JsonObject data = new JsonObject();
            data.addProperty("folder", message.folder);
            data.addProperty("date", message.date);
            JsonObject intent = new JsonObject();
            intent.addProperty("action", "android.intent.action.VIEW");
            intent.addProperty("data", message.link.isEmpty() ? "belrotro://inbox.belrotro.org/" : message.link);
            JsonObject payload = new JsonObject();
            payload.addProperty("metadata", metadata.toString());
            payload.addProperty("data", data.toString());
            payload.addProperty("intentData", intent.toString());
            messages.add(Map.of("messageId", message.id, "type", "notification", "payload", payload.toString()));
        }
        return Map.of("messages", messages);
    }

    /** A message's history id: the number in its id. */
    private static long historyId(City.Message message) {
        return Long.parseLong("0" + message.id.replaceAll("\\D", ""));
    }

    private boolean receipted(long historyId, String action) {
        List<JsonObject> receipts = city.stored("receipts");
        synchronized (receipts) {
            return receipts.stream().anyMatch(receipt -> receipt.get("historyId").getAsLong() == historyId
                    && receipt.get("action").getAsString().equals(action));
        }
    }

    /** A notification's receipt (received or clicked), for a message the server sent. */
    private Object receipt(Request request) {
        String action = request.name("action");
        if (!action.equals("received") && !action.equals("clicked")) throw Reply.error(404, "no such action");
        long historyId = (long) request.query("history-id", -1);
        if (city.messages.stream().noneMatch(message -> historyId(message) == historyId)) {
            throw Reply.error(404, "no notification " + request.query("history-id"));
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("historyId", historyId);
        receipt.addProperty("action", action);
        return stored(city.store("receipts", receipt));
    }

    /** The player's language change (the language rides in the Accept-Language header, if any). */
    private Object language(Request request) {
        JsonObject change = new JsonObject();
        change.addProperty("language", request.header("Accept-Language"));
        int count = city.store("languageChanges", change);
        return Map.of("code", 200, "data", count, "messages", List.of("language changed"));
    }

    /** The song and singer asked for; with no letter or digit in either, there is no cover (404, which the player reads so). */
    private static String[] song(Request request) {
        String[] names = {request.query("songName"), request.query("singerName")};
        for (String name : names) {
            if (name == null || !name.matches("(?s).*[\\p{L}\\p{N}].*")) throw Reply.error(404, "no cover for " + names[0] + " by " + names[1]);
        }
        return new String[] {names[0].trim(), names[1].trim()};
    }

    /** The cover the server draws for a song: colours from the song's and singer's names, and the names on it. */
    private static Reply cover(Request request) {
        String[] names = song(request);
        BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((names[1].hashCode() & 0xFFFF) / 65536f, 0.55f, 0.45f));
        g.fillRect(0, 0, 500, 500);
        g.setColor(Color.getHSBColor((names[0].hashCode() & 0xFFFF) / 65536f, 0.6f, 0.85f));
        g.fillOval(90, 40, 320, 320);
        g.setColor(Color.WHITE);
        for (int i = 0; i < 2; i++) {
            g.setFont(new Font(Font.SANS_SERIF, i == 0 ? Font.BOLD : Font.PLAIN, i == 0 ? 34 : 26));
            g.drawString(names[i], Math.max(10, (500 - g.getFontMetrics().stringWidth(names[i])) / 2), 420 + 44 * i);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.bytes(200, "image/png", png.toByteArray());
    }

    /** What lies at a point: the nearest way (null when all are too far), the places by distance. */
    private final class Spot {
        final City.Snap snap;
        final List<City.Place> places;
        final double lat;
        final double lng;

        Spot(double lat, double lng) {
            if (Double.isNaN(lat) || Double.isNaN(lng)) throw Reply.error(400, "the point is missing");
            City.Snap nearest = city.nearestWay(lat, lng, true);
            this.snap = nearest == null || nearest.meters > NO_ADDRESS_METERS ? null : nearest;
            this.places = city.nearestPlaces(lat, lng);
            this.lat = lat;
            this.lng = lng;
        }

        /** The place within the distance, or null. */
        City.Place place(double within) {
            return places.isEmpty() || meters(places.get(0)) > within ? null : places.get(0);
        }

        double meters(City.Place place) {
            return City.meters(lat, lng, place.lat, place.lng);
        }

        /** "Way, near Place", or the way alone when no place is near. */
        String address() {
            City.Place near = place(NEAR_PLACE_METERS);
            return near == null ? snap.way.name : snap.way.name + ", near " + near.name;
        }

        boolean inZone(String kind) {
            return city.zones.stream().anyMatch(zone -> zone.kind.equals(kind) && zone.contains(lat, lng));
        }
    }

    /** v5/reverse/address (AddressV5, AddressResult): the body is a WGS84 position, x longitude, y latitude. */
    private Object address(Request request) {
        JsonObject body = request.json();
        if (!body.has("x") || !body.has("y")) throw Reply.error(400, "x and y are missing");
        Spot spot = new Spot(body.get("y").getAsDouble(), body.get("x").getAsDouble());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("address", spot.snap == null ? null : spot.address());
        answer.put("fullAddress", spot.snap == null ? null : city.name + ", " + spot.address());
        answer.put("shortAddress", spot.snap == null ? null : spot.snap.way.name);
        return answer;
    }

    /**
     * reverse/v1/: a ReverseGeocode.Response in protobuf (ApiClient's converter): 1 status, 2 address, 3 way (1 its
     * geometry as WKB), 4 poi (1 name, 4 description, 5 type, 6 action: 1 title, 2 type DIAL, 3 data), 5 in traffic
     * zone, 6 in odd-even zone. A point far from every way answers status ZERO_RESULTS, which the app shows as no
     * address.
     */
    private Object reverse(Request request) {
        Spot spot = new Spot(request.query("lat", Double.NaN), request.query("lon", Double.NaN));
        Proto response = new Proto();
        if (spot.snap == null) {
            response.string(1, "ZERO_RESULTS");
        } else {
            response.string(1, "OK").string(2, spot.address()).message(3, new Proto().bytes(1, wkb(spot.snap.way)));
            City.Place at = spot.place(AT_PLACE_METERS);
            if (at != null) {
                Proto poi = new Proto().string(1, at.name)
                        .string(4, at.address + (at.hours.isEmpty() ? "" : "<br>" + at.hours)).string(5, at.category);
                if (!at.phone.isEmpty()) poi.message(6, new Proto().string(1, "Call").varint(2, 0).string(3, at.phone));
                response.message(4, poi);
            }
            response.varint(5, spot.inZone("traffic") ? 1 : 0).varint(6, spot.inZone("oddEven") ? 1 : 0);
        }
        return Reply.bytes(200, "application/x-protobuf", response.out.toByteArray());
    }

    /** The way as a WKB line string (little endian), x longitude and y latitude. */
    private byte[] wkb(City.Way way) {
        ByteBuffer buffer = ByteBuffer.allocate(9 + 16 * way.nodes.size()).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 1).putInt(2).putInt(way.nodes.size());
        for (String id : way.nodes) {
            buffer.putDouble(city.nodes.get(id)[1]).putDouble(city.nodes.get(id)[0]);
        }
        return buffer.array();
    }

    /** A protobuf message written field by field (the wire format). */
    private static final class Proto {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Proto varint(int field, long value) {
            tag(field, 0);
            write(value);
            return this;
        }

        Proto bytes(int field, byte[] value) {
            tag(field, 2);
            write(value.length);
            out.writeBytes(value);
            return this;
        }

        Proto string(int field, String value) {
            return bytes(field, value.getBytes(StandardCharsets.UTF_8));
        }

        Proto message(int field, Proto value) {
            return bytes(field, value.out.toByteArray());
        }

        private void tag(int field, int wireType) {
            write((long) field << 3 | wireType);
        }

        private void write(long value) {
            for (; (value & ~0x7FL) != 0; value >>>= 7) out.write((int) (value & 0x7F | 0x80));
            out.write((int) value);
        }
    }

    /** The offline maps list (MapItem): the country first, whose component is the city's map; its url is the package. */
    private Object maps() {
        Map<String, Object> cityMap = new LinkedHashMap<>();
        cityMap.put("id", CITY_MAP);
        cityMap.put("name", city.name);
        cityMap.put("url", BASE + "iran-map-api/offline/v1.1/download/" + CITY_MAP);
        cityMap.put("size", mapPackageBytes().length);
        cityMap.put("lastUpdate", lastUpdate());
        cityMap.put("components", List.of());
        Map<String, Object> country = new LinkedHashMap<>(cityMap);
        country.put("id", COUNTRY_MAP);
        country.put("name", "Iran");
        country.put("url", "");
        country.put("components", List.of(cityMap));
        return List.of(country);
    }

    /** When the city last changed: the newest message date (ms), as the data file holds no other clock. */
    private long lastUpdate() {
        return city.messages.stream().mapToLong(message -> Instant.parse(message.date).toEpochMilli()).max().orElse(0);
    }

    private Object mapPackage(Request request) {
        if (!String.valueOf(CITY_MAP).equals(request.name("id"))) throw Reply.error(404, "no map " + request.name("id"));
        return Reply.bytes(200, "application/zip", mapPackageBytes());
    }

    /**
     * The city's offline map package as OfflineMapManager installs it: a zip of the base and POI tile layers
     * ("data", "poi": MBTiles), the search data ("2.zip": the places), and the routing data ("routing.zip": the
     * street graph and the limit zones, limit_zone_2.json, as ZoneRestriction).
     */
    private byte[] mapPackageBytes() {
        List<Object> zones = new ArrayList<>();
        for (City.Zone zone : city.zones) {
            StringBuilder wkt = new StringBuilder("POLYGON((");
            for (double[] corner : zone.polygon) wkt.append(corner[1]).append(' ').append(corner[0]).append(", ");
            wkt.append(zone.polygon.get(0)[1]).append(' ').append(zone.polygon.get(0)[0]).append("))");
            zones.add(Map.of("type", zone.kind, "geometryWkt", wkt.toString()));
        }
        Map<String, Object> graph = Map.of("nodes", city.nodes, "ways", city.ways);
        byte[] routing = zip(Map.of("graph_" + CITY_MAP + ".json", json(graph), "limit_zone_" + CITY_MAP + ".json", json(zones)));
        byte[] search = zip(Map.of("places.json", json(city.places)));
        return zip(Map.of("data", MbTiles.of(city, "base"), "poi", MbTiles.of(city, "poi"),
                CITY_MAP + ".zip", search, "routing.zip", routing));
    }

    /** The voice whose package reads the city's street and place names. */
    private String voiceId() {
        return city.name + "Streets";
    }

    /** What the voice reads: the streets' names, then the places'. */
    private List<String> voiceNames() {
        List<String> names = new ArrayList<>(city.ways.stream().map(way -> way.name).toList());
        city.places.forEach(place -> names.add(place.name));
        return names;
    }

    /**
     * A speaker package as RecordedTtsUtil reads it once unzipped: {id}/mapping.json (SoundMapModel: each street and
     * place name and its sound file), {id}/preview.mp3 and one clip a name; the "md5" header is the zip's hash,
     * which VoiceDownloader checks.
     */
    private Object voicePackage(Request request) {
        String id = request.name("id");
        if (!voiceId().equals(id)) throw Reply.error(404, "no speaker " + id);
        Map<String, byte[]> files = new LinkedHashMap<>();
        JsonArray pairs = new JsonArray();
        List<String> names = voiceNames();
        for (int i = 0; i < names.size(); i++) {
            JsonObject pair = new JsonObject();
            pair.addProperty("text", names.get(i));
            pair.addProperty("sound", String.valueOf(i + 1));
            pairs.add(pair);
            files.put(id + "/" + (i + 1) + ".mp3", silentMp3());
        }
        JsonObject mapping = new JsonObject();
        mapping.addProperty("packageName", id);
        mapping.add("removeData", new JsonArray());
        mapping.add("data", pairs);
        files.put(id + "/mapping.json", mapping.toString().getBytes(StandardCharsets.UTF_8));
        files.put(id + "/preview.mp3", silentMp3());
        byte[] zip = zip(files);
        return Reply.bytes(200, "application/zip", zip).header("md5", md5(zip));
    }

    /** One silent MPEG-1 layer III frame (128 kbit/s, 44.1 kHz). */
    private static byte[] silentMp3() {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC4;
        return frame;
    }

    /**
     * A small MBTiles file (SQLite format 3, one page a table) of one layer of the city: its metadata table (name,
     * format, bounds and centre from the city's nodes) and an empty tiles table, as the map SDK's MBTiles source
     * opens it.
     */
    private static final class MbTiles {
        private static final int PAGE = 4096;

        static byte[] of(City city, String layer) {
            double[] box = {90, 180, -90, -180};
            for (double[] node : city.nodes.values()) {
                box = new double[] {Math.min(box[0], node[0]), Math.min(box[1], node[1]), Math.max(box[2], node[0]), Math.max(box[3], node[1])};
            }
            List<Object[]> metadata = List.of(new Object[] {"name", city.name + " " + layer}, new Object[] {"format", "pbf"},
                    new Object[] {"bounds", box[1] + "," + box[0] + "," + box[3] + "," + box[2]},
                    new Object[] {"center", city.center[1] + "," + city.center[0] + ",14"});
            List<Object[]> schema = List.of(
                    new Object[] {"table", "metadata", "metadata", 2L, "CREATE TABLE metadata (name text, value text)"},
                    new Object[] {"table", "tiles", "tiles", 3L,
                            "CREATE TABLE tiles (zoom_level integer, tile_column integer, tile_row integer, tile_data blob)"});
            ByteBuffer file = ByteBuffer.allocate(3 * PAGE);
            file.put("SQLite format 3\0".getBytes(StandardCharsets.US_ASCII)).putShort((short) PAGE)
                    .put(new byte[] {1, 1, 0, 64, 32, 32}).putInt(1).putInt(3);
            file.putInt(40, 1).putInt(44, 4).putInt(56, 1).putInt(92, 1).putInt(96, 3045000);
            page(file, 0, 100, schema);
            page(file, PAGE, 0, metadata);
            page(file, 2 * PAGE, 0, List.of());
            return file.array();
        }

        /** A table leaf page at start (its header after offset bytes) holding the rows, rowids from 1. */
        private static void page(ByteBuffer file, int start, int offset, List<Object[]> rows) {
            int content = PAGE;
            for (int i = 0; i < rows.size(); i++) {
                byte[] cell = cell(i + 1, rows.get(i));
                content -= cell.length;
                file.put(start + content, cell).putShort(start + offset + 8 + 2 * i, (short) content);
            }
            file.put(start + offset, (byte) 13).putShort(start + offset + 3, (short) rows.size())
                    .putShort(start + offset + 5, (short) content);
        }

        /** A cell: payload size, rowid, record (header of serial types: text 2n+13, 8-byte integer 6; then values). */
        private static byte[] cell(long rowid, Object[] values) {
            ByteArrayOutputStream types = new ByteArrayOutputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (Object value : values) {
                if (value instanceof Long number) {
                    varint(types, 6);
                    body.writeBytes(ByteBuffer.allocate(8).putLong(number).array());
                } else {
                    byte[] text = value.toString().getBytes(StandardCharsets.UTF_8);
                    varint(types, 2L * text.length + 13);
                    body.writeBytes(text);
                }
            }
            ByteArrayOutputStream record = new ByteArrayOutputStream();
            varint(record, types.size() + 1);
            types.writeBytes(body.toByteArray());
            record.writeBytes(types.toByteArray());
            ByteArrayOutputStream cell = new ByteArrayOutputStream();
            varint(cell, record.size());
            varint(cell, rowid);
            cell.writeBytes(record.toByteArray());
            return cell.toByteArray();
        }

        /** SQLite's varint: big-endian groups of 7 bits, the high bit set on all but the last. */
        private static void varint(ByteArrayOutputStream out, long value) {
            int groups = 1;
            while (groups < 8 && value >>> (7 * groups) != 0) groups++;
            for (int i = groups - 1; i >= 0; i--) out.write((int) (value >>> (7 * i) & 0x7F | (i > 0 ? 0x80 : 0)));
        }
    }

    private static byte[] json(Object value) {
        return Reply.GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] zip(Map<String, byte[]> files) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> file : new TreeMap<>(files).entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
