package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's state: a small made-up city read from stubs/server/city.json (nodes, ways
 * with names, speeds and one-way flags, places, players, inbox messages, zones and a height
 * field), and what requests have stored since (lists by kind, counters, sessions). It also holds
 * the geometry the areas share: distances and the nearest way or place to a point.
 */
final class City {

    static final class Way {
        long id;
        String name;
        /** km/h */
        double speed;
        boolean oneway;
        /** Walkers only. */
        boolean footway;
        /** 0 (free) to 1 (jammed). */
        double congestion;
        List<String> nodes;
    }

    static final class Place {
        String id;
        String name;
        String category;
        String address;
        String phone;
        double lat;
        double lng;
        /** "HH:mm-HH:mm", empty when unknown. */
        String hours;
    }

    static final class Player {
        String id;
        String name;
        String username;
        String phone;
        int points;
        String bio;
    }

    static final class Message {
        String id;
        /** A player's id, or "*" for every player. */
        String player;
        String folder;
        String title;
        String body;
        String link;
        String date;
        boolean read;
    }

    static final class Zone {
        String id;
        String name;
        /** "traffic" or "oddEven". */
        String kind;
        /** [lat, lng] corners. */
        List<double[]> polygon;

        boolean contains(double lat, double lng) {
            boolean inside = false;
            for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
                double[] a = polygon.get(i);
                double[] b = polygon.get(j);
                if ((a[1] > lng) != (b[1] > lng)
                        && lat < (b[0] - a[0]) * (lng - a[1]) / (b[1] - a[1]) + a[0]) {
                    inside = !inside;
                }
            }
            return inside;
        }
    }

    static final class Height {
        double base;
        double perKmNorth;
        double perKmEast;
    }

    /** Where a point meets a way: the way, the segment (from node index), the point and its distance. */
    static final class Snap {
        Way way;
        int segment;
        double lat;
        double lng;
        double meters;
    }

    String name;
    double[] center;
    Height height;
    Map<String, double[]> nodes;
    List<Way> ways;
    List<Place> places;
    List<Player> players;
    List<Message> messages;
    List<Zone> zones;
    /** Location sharing before the start: "requests" [from, to] and "locations" {player: [lat, lng, accuracy]}. */
    JsonObject kikojast;

    /** What requests stored, by kind (reports, logs, impressions, reviews, ...). */
    private final transient Map<String, List<JsonObject>> stored = new ConcurrentHashMap<>();
    /** Session token to player id. */
    final transient Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The session the last sign-in made, the device's (see {@link #playerOf}). */
    transient volatile String deviceSession;

    static City load(String file) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            City city = Reply.GSON.fromJson(in, City.class);
            return city;
        }
    }

    /** The list of what was stored under the kind (made on first use); callers synchronize on it. */
    List<JsonObject> stored(String kind) {
        return stored.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Stores the item under the kind and answers how many that kind now holds. */
    int store(String kind, JsonObject item) {
        List<JsonObject> list = stored(kind);
        synchronized (list) {
            list.add(item);
            return list.size();
        }
    }

    Player player(String id) {
        for (Player player : players) {
            if (player.id.equals(id)) return player;
        }
        return null;
    }

    Place place(String id) {
        for (Place place : places) {
            if (place.id.equals(id)) return place;
        }
        return null;
    }

    /**
     * The signed-in player, or null before any sign-in. The app sends nothing after signing in
     * that names the player: its clients add no header, cookie or parameter, and the token the
     * sign-in answers stays in its stored session; explore's client would send back a "session"
     * header's value, which this server never sends. So the player is the one of the session made
     * last (the stand-in serves one device).
     */
    Player playerOf(Request request) {
        String id = deviceSession == null ? null : sessions.get(deviceSession);
        return id == null ? null : player(id);
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Compass bearing in degrees (0 north, 90 east) from the first point to the second. */
    static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** The nearest point of any way to the given one (walkers' paths too when footways is true). */
    Snap nearestWay(double lat, double lng, boolean footways) {
        Snap best = null;
        double scale = Math.cos(Math.toRadians(lat));
        for (Way way : ways) {
            if (way.footway && !footways) continue;
            for (int i = 0; i + 1 < way.nodes.size(); i++) {
                double[] a = nodes.get(way.nodes.get(i));
                double[] b = nodes.get(way.nodes.get(i + 1));
                // Project on the segment in a local flat frame (longitude scaled by the latitude).
                double ax = a[1] * scale, ay = a[0], bx = b[1] * scale, by = b[0];
                double dx = bx - ax, dy = by - ay;
                double t = ((lng * scale - ax) * dx + (lat - ay) * dy) / (dx * dx + dy * dy);
                t = Math.max(0, Math.min(1, t));
                double snapLat = a[0] + t * (b[0] - a[0]);
                double snapLng = a[1] + t * (b[1] - a[1]);
                double distance = meters(lat, lng, snapLat, snapLng);
                if (best == null || distance < best.meters) {
                    best = new Snap();
                    best.way = way;
                    best.segment = i;
                    best.lat = snapLat;
                    best.lng = snapLng;
                    best.meters = distance;
                }
            }
        }
        return best;
    }

    /** The places ordered by distance from the point, nearest first. */
    List<Place> nearestPlaces(double lat, double lng) {
        List<Place> sorted = new ArrayList<>(places);
        Map<Place, Double> distance = new HashMap<>();
        for (Place place : sorted) distance.put(place, meters(lat, lng, place.lat, place.lng));
        sorted.sort((a, b) -> Double.compare(distance.get(a), distance.get(b)));
        return sorted;
    }

    /** Height in metres of the city's height field at the point. */
    double heightAt(double lat, double lng) {
        double north = meters(center[0], lng, lat, lng) / 1000 * Math.signum(lat - center[0]);
        double east = meters(lat, center[1], lat, lng) / 1000 * Math.signum(lng - center[1]);
        return height.base + height.perKmNorth * north + height.perKmEast * east;
    }
}
