package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's endpoints for routes, estimated times, traffic colours, elevation, travel
 * details and road reports. A route or an estimate is computed on the city's ways by
 * {@link RoutingGraph} and answered as the app's routing reply: {"code": 0, "res": {"error": 0,
 * "data": {"s": "Ok", "r": [routes]...}}}, with texts and numbers as Base64 text and each step's
 * geometry an encoded polyline (precision 1e5) whose first and last characters are swapped around
 * its Base64 (PolylineEncoding.decodeBase64 undoes it). A point no way reaches answers 406, the
 * app's "no way".
 */
final class RoutingArea implements Area {

    private static final String[] COMPASS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    private City city;
    /**
     * The city's node ids as the numbers the app sends back for traffic colours; a snapped point's
     * number is minus its way's id.
     */
    private final Map<String, Long> numbers = new HashMap<>();

    @Override
    public void register(Routes routes, City city) {
        this.city = city;
        for (String node : city.nodes.keySet()) numbers.put(node, numbers.size() + 1L);
        routes.post("v4.2/getCarRoute", request -> route(request, "car", false));
        routes.post("v4.2/eta", request -> route(request, "car", true));
        routes.post("bicycle/v2.0", request -> route(request, "bicycle", false));
        routes.post("bicycle/eta/v2.0", request -> route(request, "bicycle", true));
        routes.post("pedestrian/v2.0", request -> route(request, "pedestrian", false));
        routes.post("pedestrian/eta/v2.0", request -> route(request, "pedestrian", true));
        routes.post("services/elevation/v1.0", this::elevation);
        routes.post("v2/traffic-routes", this::trafficColours);
        routes.post("od/navigator-travel-details/", request -> stored(request, "travelDetails"));
        routes.post("v2/report/", request -> stored(request, "playerReports"));
        routes.post("crowdsourcing-report/driver/share-intent/", request -> stored(request, "shareIntents"));
        routes.post("closed-road/open-report/v1/{id}", request -> {
            JsonObject report = new JsonObject();
            report.addProperty("id", Long.parseLong(request.name("id")));
            return counted(city.store("closedRoadReports", report));
        });
    }

    /**
     * A route (or, as an estimate, its distance and time only) from the request's origin (the
     * snapped point if it carries one, else the device's position) through its stops to its
     * destination, with the alternatives asked for ("alter") when there are no stops. The
     * motorcycle asks on the car's path with datasetName "motorcycle".
     */
    private Object route(Request request, String mode, boolean eta) {
        Map<String, String> fields = request.form();
        RoutingGraph.Options options = new RoutingGraph.Options();
        options.mode = "motorcycle".equals(fields.get("datasetName")) ? "motorcycle" : mode;
        options.avoidTraffic = "1".equals(fields.get("WITH_TRAFFIC_AREA_RESTRICTION"));
        options.avoidOddEven = "1".equals(fields.get("ODD_AND_EVEN"));
        options.straight = "1".equals(fields.get("STRAIGHT_ROUTE"));
        RoutingGraph graph = new RoutingGraph(city, options);
        List<double[]> points = points(fields);
        List<City.Snap> snaps = new ArrayList<>();
        for (double[] point : points) {
            City.Snap snap = graph.snap(point[0], point[1]);
            if (snap == null) throw noWay(String.format(Locale.US, "No way reaches %.5f,%.5f", point[0], point[1]));
            snaps.add(snap);
        }
        int asked;
        try {
            asked = Integer.parseInt(fields.getOrDefault("alter", "2"));
        } catch (NumberFormatException e) {
            asked = 2;
        }
        int alternatives = eta || points.size() > 2 ? 0 : Math.max(0, Math.min(3, asked));
        // Each route is its path of each leg; alternatives come only for a single leg.
        List<List<RoutingGraph.Path>> routes = new ArrayList<>();
        for (int leg = 0; leg + 1 < snaps.size(); leg++) {
            List<RoutingGraph.Path> paths = graph.paths(snaps.get(leg), snaps.get(leg + 1), alternatives);
            if (paths.isEmpty()) throw noWay("There is no way between the points");
            if (leg > 0) routes.get(0).add(paths.get(0));
            for (int k = 0; leg == 0 && k < paths.size(); k++) routes.add(new ArrayList<>(List.of(paths.get(k))));
        }
        JsonObject data = new JsonObject();
        data.addProperty("s", "Ok");
        data.addProperty("v", version());
        double[] origin = points.get(0);
        double[] destination = points.get(points.size() - 1);
        data.addProperty("oit", inZone("traffic", origin));
        data.addProperty("oio", inZone("oddEven", origin));
        data.addProperty("dit", inZone("traffic", destination));
        data.addProperty("dio", inZone("oddEven", destination));
        JsonArray zones = new JsonArray();
        for (City.Zone zone : city.zones) {
            boolean crossed = false;
            for (List<RoutingGraph.Path> route : routes) crossed |= crosses(route, zone);
            if (!crossed) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("type", zone.kind.equals("traffic") ? "TRAFFIC" : "AIR_POLLUTION");
            entry.addProperty("enable", zone.kind.equals("traffic") ? options.avoidTraffic : options.avoidOddEven);
            entry.addProperty("title", zone.name);
            entry.addProperty("timeText", "");
            zones.add(entry);
        }
        data.add("dz", zones);
        JsonArray answer = new JsonArray();
        for (List<RoutingGraph.Path> route : routes) answer.add(route(route, options, routes.indexOf(route) == 0, eta));
        data.add("r", answer);
        JsonObject res = new JsonObject();
        res.addProperty("error", 0);
        res.add("data", data);
        String session = UUID.randomUUID().toString();
        res.addProperty("sessionId", session);
        res.addProperty("sessionData", fields.getOrDefault("sessionData", session));
        return envelope(res);
    }

    /** The origin, the stops and the destination of a routing request, as [lat, lng]. */
    private static List<double[]> points(Map<String, String> fields) {
        List<double[]> points = new ArrayList<>();
        try {
            JsonObject origin = JsonParser.parseString(fields.get("origin")).getAsJsonObject();
            JsonElement snapped = origin.get("snapped");
            if (snapped != null && snapped.isJsonObject()) {
                points.add(latLng(snapped.getAsJsonObject()));
            } else {
                JsonObject device = origin.getAsJsonObject("noneSnapped");
                points.add(new double[] {device.get("lat").getAsDouble(), device.get("lng").getAsDouble()});
            }
            if (fields.containsKey("middleDestinations")) {
                for (JsonElement stop : JsonParser.parseString(fields.get("middleDestinations")).getAsJsonArray()) {
                    points.add(latLng(stop.getAsJsonObject()));
                }
            }
            points.add(latLng(JsonParser.parseString(fields.get("destination")).getAsJsonObject()));
        } catch (RuntimeException e) {
            throw messages(400, "The request names no origin and destination");
        }
        return points;
    }

    private static double[] latLng(JsonObject point) {
        return new double[] {point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble()};
    }

    /** One route of the reply: distance, time, zones crossed and, unless an estimate, its legs. */
    private JsonObject route(List<RoutingGraph.Path> legs, RoutingGraph.Options options, boolean best, boolean eta) {
        double meters = 0;
        double seconds = 0;
        for (RoutingGraph.Path path : legs) {
            meters += path.meters;
            seconds += path.seconds;
        }
        JsonObject route = new JsonObject();
        route.addProperty("ds", base64(distance(meters)));
        route.addProperty("du", base64(String.valueOf(Math.round(seconds))));
        route.addProperty("rd", Math.round(meters));
        if (eta) return route;
        route.addProperty("bt", "");
        route.addProperty("er", best);
        route.addProperty("hasToll", false);
        route.addProperty("tollCost", 0);
        for (City.Zone zone : city.zones) route.addProperty(zone.kind.equals("traffic") ? "wct" : "wco", crosses(legs, zone));
        JsonArray answer = new JsonArray();
        for (int i = 0; i < legs.size(); i++) answer.add(leg(legs.get(i), options));
        route.add("lg", answer);
        return route;
    }

    /**
     * A leg: its summary (its two longest streets), distance, time, a node number for each point of
     * its steps' geometry (the app draws the steps' points as one line and colours it point by point)
     * and its steps: the start ("head" with a compass bearing), a turn where the path changes way
     * (the modifier from the angle between the ways: 0 U-turn, 1 sharp right, 2 right, 3 slight
     * right, 4 straight, 5 slight left, 6 left, 7 sharp left), and the arrival.
     */
    private JsonObject leg(RoutingGraph.Path path, RoutingGraph.Options options) {
        List<List<RoutingGraph.Edge>> stretches = new ArrayList<>();
        for (RoutingGraph.Edge edge : path.edges) {
            if (edge.meters < 0.5 && path.meters >= 0.5) continue;
            if (stretches.isEmpty() || stretches.get(stretches.size() - 1).get(0).way != edge.way) stretches.add(new ArrayList<>());
            stretches.get(stretches.size() - 1).add(edge);
        }
        JsonArray steps = new JsonArray();
        double[] previous = null;
        String longest = "";
        String second = "";
        double longestMeters = -1;
        double secondMeters = -1;
        JsonArray ids = new JsonArray();
        for (List<RoutingGraph.Edge> stretch : stretches) {
            List<double[]> points = new ArrayList<>();
            double meters = 0;
            double seconds = 0;
            for (RoutingGraph.Edge edge : stretch) {
                if (points.isEmpty()) ids.add(number(edge.from, edge.way));
                ids.add(number(edge.to, edge.way));
                points.addAll(points.isEmpty() ? edge.points : edge.points.subList(1, edge.points.size()));
                meters += edge.meters;
                seconds += edge.meters / options.speed(edge.way);
            }
            City.Way way = stretch.get(0).way;
            double bearing = bearing(points.get(0), points.get(1));
            int modifier = previous == null ? 8 : modifier(bearing - bearing(previous, points.get(0)));
            steps.add(step(previous == null ? 2 : 0, modifier, bearing, way, points, meters, seconds, options));
            previous = points.get(points.size() - 2);
            if (meters > longestMeters) {
                second = longest;
                secondMeters = longestMeters;
                longest = way.name;
                longestMeters = meters;
            } else if (meters > secondMeters) {
                second = way.name;
                secondMeters = meters;
            }
        }
        List<RoutingGraph.Edge> last = stretches.get(stretches.size() - 1);
        List<double[]> end = last.get(last.size() - 1).points;
        ids.add(number(last.get(last.size() - 1).to, last.get(0).way));
        steps.add(step(3, 4, bearing(end.get(0), end.get(1)), last.get(0).way, end.subList(1, 2), 0, 0, options));
        JsonObject leg = new JsonObject();
        leg.addProperty("s", base64(second.isEmpty() ? longest : longest + " - " + second));
        leg.addProperty("rd", base64(String.valueOf(Math.round(path.meters))));
        leg.addProperty("du", base64(String.valueOf(Math.round(path.seconds))));
        leg.add("st", steps);
        JsonObject nodes = new JsonObject();
        nodes.add("nodes", ids);
        leg.add("a", nodes);
        return leg;
    }

    /** The city node's number, or for the snapped start or end ("S", "T") minus its way's id. */
    private long number(String node, City.Way way) {
        return numbers.getOrDefault(node, -way.id);
    }

    private static JsonObject step(int type, int modifier, double bearing, City.Way way, List<double[]> points,
                                   double meters, double seconds, RoutingGraph.Options options) {
        JsonObject step = new JsonObject();
        step.addProperty("t", type);
        step.addProperty("m", modifier);
        step.addProperty("b", COMPASS[(int) Math.round(bearing / 45) % 8]);
        step.addProperty("n", base64(way.name));
        step.addProperty("y", base64(way.footway ? "footway" : way.speed >= 60 ? "primary" : way.speed >= 40 ? "secondary" : "residential"));
        step.addProperty("g", geometry(points));
        step.addProperty("ds", base64(distance(meters)));
        step.addProperty("rd", base64(String.valueOf(Math.round(meters))));
        step.addProperty("du", base64(String.valueOf(Math.round(seconds))));
        if (!options.walker() && !way.footway) {
            step.addProperty("ms", (int) way.speed);
            JsonObject limit = new JsonObject();
            limit.addProperty("i", 0);
            limit.addProperty("v", (int) way.speed);
            JsonArray limits = new JsonArray();
            limits.add(limit);
            step.add("sls", limits);
        }
        return step;
    }

    /** The turn's modifier from the change of bearing in degrees (positive to the right). */
    private static int modifier(double change) {
        double angle = ((change % 360) + 540) % 360 - 180;
        double size = Math.abs(angle);
        if (size <= 20) return 4;
        if (size > 170) return 0;
        int side = size <= 60 ? 3 : size <= 135 ? 2 : 1;
        return angle > 0 ? side : 8 - side;
    }

    /**
     * The elevation profile along the encoded polyline of "routeGeometry": [metres along the
     * route, height] every 50 m and at the route's end, from the city's height field.
     */
    private Object elevation(Request request) {
        List<double[]> points;
        try {
            points = decode(request.form().get("routeGeometry"));
        } catch (RuntimeException e) {
            points = List.of();
        }
        if (points.isEmpty()) throw messages(400, "routeGeometry is no encoded polyline");
        JsonArray profile = new JsonArray();
        double along = 0;
        double next = 0;
        for (int i = 0; i < points.size(); i++) {
            double[] a = points.get(i);
            double[] b = i + 1 < points.size() ? points.get(i + 1) : a;
            double length = City.meters(a[0], a[1], b[0], b[1]);
            for (; next <= along + length; next += 50) {
                double t = length == 0 ? 0 : (next - along) / length;
                profile.add(sample(next, city.heightAt(a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1]))));
                if (length == 0) break;
            }
            along += length;
        }
        if (along > next - 50) profile.add(sample(along, city.heightAt(points.get(points.size() - 1)[0], points.get(points.size() - 1)[1])));
        JsonObject res = new JsonObject();
        res.add("data", profile);
        return envelope(res);
    }

    private static JsonArray sample(double along, double height) {
        JsonArray sample = new JsonArray();
        sample.add(Math.round(along * 10) / 10.0);
        sample.add(Math.round(height * 10) / 10.0);
        return sample;
    }

    /**
     * The traffic colour of each stretch between two successive node numbers of each route the
     * request names (the points of its line): 2 (free), 3 (slow) or 4 (jammed) from the congestion
     * of the way joining them, the snapped point's way for a stretch from or to one.
     */
    private Object trafficColours(Request request) {
        Map<Long, String> nodes = new HashMap<>();
        numbers.forEach((node, number) -> nodes.put(number, node));
        JsonArray answer = new JsonArray();
        JsonElement routes = request.json().get("nodes");
        for (JsonElement element : routes == null || !routes.isJsonArray() ? new JsonArray() : routes.getAsJsonArray()) {
            JsonObject route = element.getAsJsonObject();
            JsonArray ids = route.getAsJsonArray("nodes");
            JsonObject colours = new JsonObject();
            for (int i = 0; i + 1 < ids.size(); i++) {
                long a = ids.get(i).getAsLong();
                long b = ids.get(i + 1).getAsLong();
                City.Way way = a < 0 || b < 0 ? wayById(-Math.min(a, b)) : wayBetween(nodes.get(a), nodes.get(b));
                if (way != null) colours.addProperty(String.valueOf(i), way.congestion < 0.34 ? 2 : way.congestion < 0.67 ? 3 : 4);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", Math.max(0, ids.size() - 1));
            data.add("color", colours);
            JsonObject item = new JsonObject();
            item.add("id", route.get("id"));
            item.add("data", data);
            answer.add(item);
        }
        JsonObject res = new JsonObject();
        res.add("data", answer);
        res.addProperty("expireAfterSecond", 120);
        return envelope(res);
    }

    private City.Way wayById(long id) {
        for (City.Way way : city.ways) if (way.id == id) return way;
        return null;
    }

    private City.Way wayBetween(String a, String b) {
        for (City.Way way : city.ways) {
            for (int i = 0; a != null && b != null && i + 1 < way.nodes.size(); i++) {
                String x = way.nodes.get(i);
                String y = way.nodes.get(i + 1);
                if (x.equals(a) && y.equals(b) || x.equals(b) && y.equals(a)) return way;
            }
        }
        return null;
    }

    /** Stores the JSON body (each item of a JSON array) under the kind and answers the count. */
    private Object stored(Request request, String kind) {
        JsonElement body;
        try {
            body = JsonParser.parseString(request.text());
        } catch (RuntimeException e) {
            throw Reply.error(400, "the body is no JSON");
        }
        int count = 0;
        for (JsonElement item : body.isJsonArray() ? body.getAsJsonArray() : List.of(body)) {
            if (!item.isJsonObject()) throw Reply.error(400, "the body holds no JSON object");
            count = city.store(kind, item.getAsJsonObject());
        }
        return counted(count);
    }

    private static JsonObject counted(int count) {
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private boolean inZone(String kind, double[] point) {
        for (City.Zone zone : city.zones) if (zone.kind.equals(kind) && zone.contains(point[0], point[1])) return true;
        return false;
    }

    private static boolean crosses(List<RoutingGraph.Path> legs, City.Zone zone) {
        for (RoutingGraph.Path path : legs) if (path.crosses(zone)) return true;
        return false;
    }

    /** The network's version, which the app hands back with the node ids for traffic colours. */
    private String version() {
        return city.name + "-" + city.ways.size();
    }

    private static JsonObject envelope(JsonObject res) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("res", res);
        return answer;
    }

    /** The app's "no way" (406), its message in "messages" as the routing replies carry it. */
    private static Reply noWay(String message) {
        return messages(406, message);
    }

    private static Reply messages(int status, String message) {
        JsonObject body = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add(message);
        body.add("messages", messages);
        return Reply.json(status, body);
    }

    private static double bearing(double[] a, double[] b) {
        return City.bearing(a[0], a[1], b[0], b[1]);
    }

    private static String distance(double meters) {
        return meters < 1000 ? Math.round(meters / 10) * 10 + " m" : String.format(Locale.US, "%.1f km", meters / 1000).replace(".0 ", " ");
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The points as an encoded polyline, its ends swapped around its Base64 as the app reads steps. */
    private static String geometry(List<double[]> points) {
        StringBuilder line = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            for (long delta : new long[] {lat - lastLat, lng - lastLng}) {
                long v = delta < 0 ? ~(delta << 1) : delta << 1;
                for (; v >= 0x20; v >>= 5) line.append((char) ((0x20 | (v & 0x1f)) + 63));
                line.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return swapEnds(Base64.getEncoder().encodeToString(swapEnds(line.toString()).getBytes(StandardCharsets.US_ASCII)));
    }

    private static String swapEnds(String text) {
        int last = text.length() - 1;
        return text.charAt(last) + text.substring(1, last) + text.charAt(0);
    }

    /** An encoded polyline (precision 1e5) as [lat, lng] points. */
    private static List<double[]> decode(String encoded) {
        List<double[]> points = new ArrayList<>();
        long[] value = new long[2];
        for (int index = 0; index < encoded.length(); ) {
            for (int part = 0; part < 2; part++) {
                long result = 0;
                int shift = 0;
                int b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (long) (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                value[part] += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            }
            points.add(new double[] {value[0] / 1e5, value[1] / 1e5});
        }
        return points;
    }
}
