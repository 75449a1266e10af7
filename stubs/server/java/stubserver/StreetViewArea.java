package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The stand-in server's endpoints for the POD login and street view: the POD login page,
 * which sends the web view on to the app's return address with a one-time code (made and logged),
 * and street view: the panoramas stand at the nodes of the city's drive ways (id = node position
 * + 1), each facing along its way (or the way it was reached from), with the nodes next to it
 * along its ways as neighbours; their image tiles are plain tints of the node and tile.
 */
final class StreetViewArea implements Area {

    private static final String BASE = "https://app.maps.example/";
    /** A point farther than this from every panorama has none. */
    private static final double PANORAMA_METERS = 150;
    private static final int TILE_PIXELS = 64;
    private static final SecureRandom RANDOM = new SecureRandom();

    private City city;
    private final List<String> panoramas = new ArrayList<>();

    @Override
    public void register(Routes routes, City city) {
        this.city = city;
        for (City.Way way : city.ways) {
            if (way.footway) continue;
            for (String node : way.nodes) if (!panoramas.contains(node)) panoramas.add(node);
        }
        routes.get("pod/redirect-to-pod", request -> {
            String code = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
            StandInServer.log("POD login code: " + code);
            return Reply.bytes(302, "text/plain", new byte[0]).header("Location", BASE + "pod/return?code=" + code);
        });
        routes.on("POST", "panorama.maps.example", "v2", this::panorama);
        routes.on("GET", "vts-streetview.maps.example", "{node}/{level}/{x}/{y}/{file}", this::tile);
    }

    private Object panorama(Request request) {
        JsonObject body = request.json();
        long id = body.has("id") ? body.get("id").getAsLong() : 0;
        String node = id > 0 && id <= panoramas.size() ? panoramas.get((int) id - 1) : nearest(body);
        if (node == null) throw Reply.error(404, "No panorama near this point.");
        double[] at = city.nodes.get(node);
        double heading = Double.NaN;
        if (body.has("lastId") && body.get("lastId").getAsLong() > 0 && body.has("lastLat")) {
            heading = City.bearing(body.get("lastLat").getAsDouble(), body.get("lastLng").getAsDouble(), at[0], at[1]);
        }
        JsonArray neighbours = new JsonArray();
        for (City.Way way : city.ways) {
            int i = way.footway ? -1 : way.nodes.indexOf(node);
            if (i < 0) continue;
            for (int j : new int[] {i - 1, i + 1}) {
                if (j < 0 || j >= way.nodes.size()) continue;
                neighbours.add(feature(way.nodes.get(j), at));
                if (Double.isNaN(heading)) heading = City.bearing(at[0], at[1], city.nodes.get(way.nodes.get(j))[0], city.nodes.get(way.nodes.get(j))[1]);
            }
        }
        JsonObject feature = feature(node, at);
        feature.addProperty("Heading", Double.isNaN(heading) ? 0 : heading);
        JsonObject data = new JsonObject();
        data.add("Feature", feature);
        data.add("Features", neighbours);
        data.addProperty("PanoProvider", "city");
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("messages", new JsonArray());
        answer.add("data", data);
        return answer;
    }

    /** The panorama nearest to the body's point, if one is near enough. */
    private String nearest(JsonObject body) {
        double lat = body.has("lat") ? body.get("lat").getAsDouble() : 0, lng = body.has("lng") ? body.get("lng").getAsDouble() : 0;
        String best = null;
        double bestMeters = PANORAMA_METERS;
        for (String node : panoramas) {
            double meters = City.meters(lat, lng, city.nodes.get(node)[0], city.nodes.get(node)[1]);
            if (meters <= bestMeters) {
                best = node;
                bestMeters = meters;
            }
        }
        return best;
    }

    /** A panorama as the app reads it; seen from a point, with the angle and distance to it. */
    private JsonObject feature(String node, double[] from) {
        double[] at = city.nodes.get(node);
        JsonObject feature = new JsonObject();
        feature.addProperty("ID", panoramas.indexOf(node) + 1);
        feature.addProperty("GUID", node);
        feature.addProperty("Code", 0);
        feature.addProperty("CenterX", at[1]);
        feature.addProperty("CenterY", at[0]);
        // Whole degrees: the app finds a tapped neighbour by its angle.
        feature.addProperty("Angle", Math.round(City.bearing(from[0], from[1], at[0], at[1])) % 360);
        feature.addProperty("Distance", City.meters(from[0], from[1], at[0], at[1]));
        feature.addProperty("Altitude", city.heightAt(at[0], at[1]));
        return feature;
    }

    private Object tile(Request request) {
        String node = request.name("node");
        if (!panoramas.contains(node)) throw Reply.error(404, "No such panorama.");
        int level = Integer.parseInt(request.name("level")), x = Integer.parseInt(request.name("x")), y = Integer.parseInt(request.name("y"));
        if (level < 0 || level > 4 || x < 0 || x >= 1 << level || y < 0 || y >= Math.max(1, (1 << level) / 2)) {
            throw Reply.error(404, "No such tile.");
        }
        BufferedImage image = new BufferedImage(TILE_PIXELS, TILE_PIXELS, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((panoramas.indexOf(node) * 37 + x * 11 + y * 5) % 100 / 100f, 0.3f, 0.9f);
        for (int i = 0; i < TILE_PIXELS; i++) for (int j = 0; j < TILE_PIXELS; j++) image.setRGB(i, j, rgb);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", jpeg);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.bytes(200, "image/jpeg", jpeg.toByteArray());
    }
}
