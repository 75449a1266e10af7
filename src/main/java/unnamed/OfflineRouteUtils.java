/*
 * Computes an offline route with the native Belrotro engine from request parameters, then flags
 * routes that touch restricted zones and returns the result as JSON. computeRoute drives the flow:
 * it loads and caches the engine config, turns the parameters into waypoints with buildWaypoints,
 * asks the engine for a route, and retries once without restrictions on error. Zones are read from
 * a JSON file on each call. applyZoneFlags marks each route from its geometry.
 * applyZoneRestrictions marks the whole result from the destination point. Both use isPointInZone
 * for the WKT intersection test.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.offline.routing.Belrotro;

/**
 * Computes offline routes with the native Belrotro engine and marks routes whose geometry or
 * destination falls inside restricted zones.
 */
public class OfflineRouteUtils {
    /**
     * Holds the engine config once computeRoute has formatted it, and is reused on later calls
     * while it stays non-blank. Being public and static, it is shared by every caller.
     */
    public static String routingConfig = "";

    static {
        // Any Throwable from loading the native library, including UnsatisfiedLinkError, is
        // swallowed, so class initialization always completes.
        try {
            System.loadLibrary("heimdall");
        } catch (Throwable th) {
        }
    }

    /**
     * Reads zones.json from the zones folder under the configured storage directory, or under the
     * app files directory when none is set, and returns an empty list when the file is absent or
     * unreadable.
     */
    public static List<ZoneRestriction> loadZones(Context context) {
        StringBuilder sb = new StringBuilder();
        // Uses the configured storage directory when it is non-null; otherwise it falls back to
        // the app's private files directory.
        sb.append(EngineConfig.getInstance().getStorageDir() == null ? context.getFilesDir() : EngineConfig.getInstance().getStorageDir());
        sb.append(File.separator);
        sb.append("offlineRouting");
        sb.append(File.separator);
        sb.append("zones");
        sb.append(File.separator);
        String sb2 = sb.toString();
        EngineConfig.getInstance().isTrafficRestrictionEnabled();
        File file = new File(sb2);
        if (!file.exists()) {
            // Creates the zones folder on first use so the path exists even before any zones file
            // is written there.
            file.mkdirs();
        }
        // Because the path already ends with a separator, this yields
        // .../offlineRouting/zones/zones.json.
        File file2 = new File(sb2.concat("zones.json"));
        List<ZoneRestriction> arrayList = new ArrayList<>();
        if (file2.exists()) {
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file2))) {
                StringBuilder sb3 = new StringBuilder();
                while (true) {
                    // Joins the lines without line breaks, which JSON tolerates between tokens.
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb3.append(readLine);
                }

                // An empty file makes Gson return null, so the empty list is returned instead.
                List<ZoneRestriction> zones = new Gson().fromJson(sb3.toString(), new TypeToken<List<ZoneRestriction>>() {
                }.getType());
                return zones != null ? zones : arrayList;

            } catch (IOException e) {
                // A read failure is only logged, and the method returns the empty list. Malformed
                // JSON raises Gson's unchecked exception instead, which this block does not catch.
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Throws when the engine returns an error even after the relaxed retry. The mode string both
     * selects the request builder's mode and, when it equals "pedestrian", adds a pedestrian
     * profile.
     */
    public static String computeRoute(Context context, Map<String, String> queryParams, String str) throws Exception {
        // The raw config resource is read only while the cached config is blank, so the resource
        // is read once per process in the normal case.
        if (routingConfig.trim().isEmpty()) {
            InputStream openRawResource = context.getResources().openRawResource(RawResources.ROUTING_CONFIG);
            StringBuilder sb = new StringBuilder();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource))) {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
            }
            // Treats the resource text as a format template and fills its placeholder with the
            // storage directory. Extra arguments are ignored by String.format if the template has
            // none.
            routingConfig = String.format(sb.toString(), EngineConfig.getInstance().getStorageDir() == null ? context.getFilesDir() : EngineConfig.getInstance().getStorageDir());
        }
        EngineConfig.getInstance().isTrafficRestrictionEnabled();

        // A new engine instance is created for every call, built from the cached config.
        Belrotro belrotro = new Belrotro(routingConfig, 1L);

        List<RouteRequestBuilder.Waypoint> buildWaypoints = buildWaypoints(queryParams);
        // A flag is on only when its parameter is exactly "1", so a missing value or "true" leaves
        // it off.
        boolean z = "1".equals(queryParams.get("ODD_AND_EVEN"));
        boolean z2 = "1".equals(queryParams.get("WITH_TRAFFIC_AREA_RESTRICTION"));
        RouteRequestBuilder builder = new RouteRequestBuilder(str);
        HashMap<String, HashMap<String, String>> hashMap = new HashMap<>();

        // Only pedestrian requests get a profile override, a zero step penalty. Other modes send
        // an empty profile map.
        if ("pedestrian".equals(str)) {
            HashMap<String, String> pedestrianOptions = new HashMap<>();
            pedestrianOptions.put("step_penalty", "0");
            hashMap.put("pedestrian", pedestrianOptions);
        }
        builder.setProfiles(hashMap);

        // Waypoints are set only when there are at least two, an origin and a destination. A null
        // or single-point list leaves the builder without waypoints from this method.
        if (buildWaypoints != null && buildWaypoints.size() > 1) {
            builder.setWaypoints(buildWaypoints);
        }

        builder.setOptions(z, z2);
        if (EngineConfig.getInstance().isTrafficRestrictionEnabled()) {
            builder.build();
        }
        String route = belrotro.route(builder.build());
        // Retry once without odd/even and traffic-area restrictions
        if (route.toUpperCase().startsWith("ERR")) {
            builder.setOptions(false, false);
            route = belrotro.route(builder.build());
            // If the relaxed request also fails, the engine's error text becomes the exception
            // message.
            if (route.toUpperCase().startsWith("ERR")) {
                throw new Exception(route);
            }
        }
        // Zones are reloaded from disk on every route computation, so edits to zones.json take
        // effect on the next call.
        List<ZoneRestriction> loadZones = loadZones(context);
        DirectionsResponse directionsResponse = new Gson().fromJson(route, DirectionsResponse.class);
        RouteResult3 routeResult3 = new RouteResult3();
        routeResult3.status = "Ok";
        routeResult3.success = true;
        // Each engine route is converted, then zone-flagged, then finished, in that order, so
        // finish sees the flags already set.
        routeResult3.routes = ObservableStream.of(directionsResponse.routes)
                .map(rawRoute -> NavInstructions.buildRoute(context, rawRoute, directionsResponse))
                .map(builtRoute -> applyZoneFlags(builtRoute, loadZones))
                .peek(RouteAlternative::finish)
                .toList();

        // buildWaypoints returns null when appState or origin is missing. The last waypoint is
        // always the destination.
        if (buildWaypoints != null) {
            applyZoneRestrictions(loadZones, buildWaypoints.get(buildWaypoints.size() - 1), routeResult3);
        }

        // Drop the final step of the last leg of every route
        List<RouteAlternative> list = routeResult3.routes;
        // Routes with no legs, or whose last leg has no steps, are left unchanged.
        for (int i = 0; i < list.size(); i++) {
            List<RouteLeg> list2 = list.get(i).legs;
            if (list2.size() > 0) {
                List<RouteStepDto> list3 = list2.get(list2.size() - 1).steps;
                if (list3.size() > 0) {
                    list3.remove(list3.size() - 1);
                }
            }
        }

        return new Gson().toJson(routeResult3);
    }

    /**
     * Returns null unless both appState and origin are present. For example, an origin, two middle
     * destinations and a destination give four waypoints, and only the first carries a bearing.
     */
    public static List<RouteRequestBuilder.Waypoint> buildWaypoints(Map<String, String> queryParams) {
        List points = new ArrayList<>();
        String appState = queryParams.get("appState");
        Gson gson = new Gson();
        SnapResult origin = (SnapResult) gson.fromJson(queryParams.get("origin"), new TypeToken<SnapResult>() {
        }.getType());
        if (appState != null && origin != null) {
            DirectionInfo directionInfo = (DirectionInfo) gson.fromJson(queryParams.get("directionInfo"), new TypeToken<DirectionInfo>() {
            }.getType());
            float bearing;
            // Rerouting states start from the snapped origin, all others from the raw one
            if (!appState.equals("ALTER_ROUTE") && !appState.equals("NAVIGATION_OPTIMIZE_ROUTE")) {
                // Takes the origin's non-snapped coordinates. A bearing is used only when
                // directionInfo exists and that point reports isSnapped(); otherwise -1 is used.
                points.add(new LatLng(origin.getNoneSnapped().getLat(), origin.getNoneSnapped().getLng()));
                if (directionInfo != null && origin.getNoneSnapped().isSnapped()) {
                    bearing = directionInfo.getBearing();
                } else {
                    bearing = -1.0F;
                }
            } else {
                // In these two states the snapped origin and the alternative bearing are used
                // instead.
                points.add(origin.getSnapped());
                if (directionInfo != null) {
                    bearing = directionInfo.getAlternativeBearing();
                } else {
                    bearing = -1.0F;
                }
            }
            String middleDestinations = queryParams.get("middleDestinations");
            if (middleDestinations != null && !middleDestinations.isEmpty()) {
                // Middle destinations are inserted in their JSON order between the origin and the
                // destination.
                points.addAll((Collection) gson.fromJson(middleDestinations, new TypeToken<List<LatLng>>() {
                }.getType()));
            }
            points.add((LatLng) gson.fromJson(queryParams.get("destination"), new TypeToken<LatLng>() {
            }.getType()));
            List<RouteRequestBuilder.Waypoint> waypoints = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                LatLng point = (LatLng) points.get(i);
                RouteRequestBuilder.Waypoint waypoint = new RouteRequestBuilder.Waypoint(point.getLat(), point.getLng());
                if (i == 0) {
                    // Only the starting waypoint receives the bearing.
                    waypoint.setBearing(bearing);
                }
                waypoints.add(waypoint);
            }
            return waypoints;
        }
        return null;
    }

    /**
     * JTS coordinates are x = longitude, y = latitude. A flag becomes true if the destination lies
     * in any zone of that type, and an empty list leaves the result's flags unchanged.
     */
    public static void applyZoneRestrictions(List<ZoneRestriction> zones, RouteRequestBuilder.Waypoint destination, RouteResult3 routeResult3) {
        // The point is built from the destination waypoint only, not from the route geometry.
        Point point = new GeometryFactory().createPoint(new Coordinate(destination.getLng(), destination.getLat()));
        boolean trafficRestricted = false, oddEvenRestricted = false;

        for (ZoneRestriction zone : zones) {
            boolean isInZone = isPointInZone(zone.getGeometryWkt(), point);
            String type = zone.getType();
            // Throws NullPointerException when a zone has no type, before the switch is reached.
            type.getClass();
            // Types other than TRAFFIC and ODD_EVEN are ignored.
            switch (type) {
                case "TRAFFIC":
                    // The flag is OR-accumulated, so once any zone of this type contains the
                    // destination it stays true.
                    trafficRestricted = trafficRestricted || isInZone;
                    break;
                case "ODD_EVEN":
                    oddEvenRestricted = oddEvenRestricted || isInZone;
                    break;
            }
            // The flags are written on every iteration, so the values left on the result are those
            // after the last zone.
            routeResult3.trafficRestricted = trafficRestricted;
            routeResult3.oddEvenRestricted = oddEvenRestricted;
        }
    }

    /**
     * Sets both flags from scratch on every call. Null or empty route geometry, or an empty zone
     * list, therefore leaves both false.
     */
    public static RouteAlternative applyZoneFlags(RouteAlternative route, List<ZoneRestriction> zones) {
        boolean oddEvenRestricted = false;
        boolean trafficRestricted = false;

        for (ZoneRestriction zone : zones) {
            if (route.geometry != null && !route.geometry.isEmpty()) {
                // The route geometry is parsed again for each zone, and the test passes as soon as
                // the zone and the route share any point.
                boolean isInZone = isPointInZone(zone.getGeometryWkt(), GeometryParser2.parse(route.geometry));
                if (isInZone) {
                    String type = zone.getType();
                    type.getClass();
                    switch (type) {
                        case "ODD_EVEN":
                            // A flag is only ever set to true here, so later non-matching zones of
                            // the same type cannot clear it.
                            oddEvenRestricted = isInZone;
                            break;
                        case "TRAFFIC":
                            trafficRestricted = isInZone;
                            break;
                    }
                }
            }
        }
        route.oddEvenRestricted = oddEvenRestricted;
        route.trafficRestricted = trafficRestricted;
        return route;
    }

    /**
     * Parses the WKT on each call. JTS intersects also counts contact at the zone boundary, and an
     * unparseable WKT string yields false.
     */
    public static boolean isPointInZone(String geometryWkt, Geometry point) {
        WKTReader wktReader = new WKTReader();
        try {
            return wktReader.read(geometryWkt).intersects(point);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
