package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The stand-in server's endpoints for mini maps: a place's mini map
 * (indoor/maps/v1/{id}) and the search inside it (in-place/{mini_map_id}/?term=). A mini map is a
 * city place (its id); its parts are the city places within {@link #MINI_MAP_METERS} of it, each on
 * the base map's tiles, the map's bounds (EPSG:3857) hold them all; the search finds the parts whose
 * name or category holds the term.
 */
final class MiniMapArea implements Area {

    private static final double MINI_MAP_METERS = 500;

    private City city;

    @Override
    public void register(Routes routes, City city) {
        this.city = city;
        routes.get("in-place/{mini_map_id}/", this::searchMiniMap);
        routes.get("indoor/maps/v1/{id}", this::miniMap);
    }

    private Object miniMap(Request request) {
        City.Place map = city.place(request.name("id"));
        if (map == null) throw Reply.error(404, "No such mini map.");
        double[] center = mercator(map.lat, map.lng);
        double[] min = center.clone(), max = center.clone();
        JsonArray parts = new JsonArray();
        for (City.Place place : city.nearestPlaces(map.lat, map.lng)) {
            if (City.meters(map.lat, map.lng, place.lat, place.lng) > MINI_MAP_METERS) break;
            double[] at = mercator(place.lat, place.lng);
            for (int i = 0; i < 2; i++) {
                min[i] = Math.min(min[i], at[i]);
                max[i] = Math.max(max[i], at[i]);
            }
            JsonObject part = new JsonObject();
            part.addProperty("id", id(place));
            part.addProperty("title", place.name);
            part.addProperty("tileUrl", "https://vts-basemap.maps.example/v1/{z}/{x}/{y}/navigator");
            part.addProperty("centerX", at[0]);
            part.addProperty("centerY", at[1]);
            part.addProperty("zoom", 18);
            parts.add(part);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id(map));
        answer.addProperty("title", map.name);
        answer.addProperty("defaultIndex", 0);
        answer.addProperty("xMin", min[0] - 50);
        answer.addProperty("yMin", min[1] - 50);
        answer.addProperty("xMax", max[0] + 50);
        answer.addProperty("yMax", max[1] + 50);
        answer.addProperty("centerX", center[0]);
        answer.addProperty("centerY", center[1]);
        answer.addProperty("zoom", 17);
        answer.add("places", parts);
        return answer;
    }

    /** The place's number (p8 gives 8): the apps' ids of mini map parts are numbers. */
    private static long id(City.Place place) {
        return Long.parseLong(place.id.replaceAll("\\D", ""));
    }

    /** WGS84 to spherical mercator (EPSG:3857) x, y in meters. */
    private static double[] mercator(double lat, double lng) {
        double r = 6378137;
        return new double[] {Math.toRadians(lng) * r, Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * r};
    }

    private Object searchMiniMap(Request request) {
        City.Place map = city.place(request.name("mini_map_id"));
        if (map == null) throw Reply.error(404, "No such mini map.");
        String term = request.query("term") == null ? "" : request.query("term").toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (City.Place place : city.nearestPlaces(map.lat, map.lng)) {
            if (City.meters(map.lat, map.lng, place.lat, place.lng) > MINI_MAP_METERS) break;
            if (!(place.name + " " + place.category).toLowerCase(Locale.ROOT).contains(term)) continue;
            JsonObject result = new JsonObject();
            result.addProperty("id", id(place));
            result.addProperty("title", place.name);
            result.addProperty("description", place.address);
            result.addProperty("latitude", place.lat);
            result.addProperty("longitude", place.lng);
            result.addProperty("zoom", 19);
            results.add(result);
        }
        return results;
    }
}
