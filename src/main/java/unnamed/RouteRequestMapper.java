/*
 * Turns RouteRequestParams into a routing request in one of two forms. toQueryParams builds a
 * string map with JSON-encoded objects, and toRequest builds a RouteRequestBody. Both pick the
 * dataset from the routing type and pair the snapped origin with its raw coordinates. Both encode
 * the route guide only when it is present. Both pass the direction readings through sanitizeFloat
 * or normalizeHeading, except compass accuracy.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belrotro.routing.model.DirectionInfo;

public final class RouteRequestMapper {

    public final Gson gson;
    public final RouteGuideEncoder routeEncoder;

    public RouteRequestMapper(Gson gson, RouteGuideEncoder routeEncoder) {
        this.gson = gson;
        this.routeEncoder = routeEncoder;
    }

    /**
     * NaN and infinite readings become 0 while null stays null, so the DirectionInfo fields built
     * from them are finite or null.
     */
    public final Float sanitizeFloat(Float value) {
        if (value == null) {
            return null;
        }
        return (value.isNaN() || value.isInfinite()) ? 0f : value;
    }

    public final Float normalizeHeading(Float value) {
        Float sanitizedValue = sanitizeFloat(value);
        // Adding 360 before the remainder maps headings from -360 upward into [0, 360): -90 gives
        // 270 and 370 gives 10. Java's remainder keeps the sign of its operand, so below -360 the
        // result stays negative; for example, -400 gives -40.
        return sanitizedValue != null ? (sanitizedValue + 360f) % 360f : null;
    }

    public final Map<String, String> toQueryParams(RouteRequestParams params) {
        Map<String, String> queries = new HashMap<>();

        String path = null;
        List<LatLng> routeGuide = params.getRouteGuide();
        if (routeGuide != null) {
            path = routeEncoder.encode(routeGuide);
        }

        String datasetName = null;
        // Motorcycle routing always uses the motorcycle dataset, and car routing uses dynamic only
        // when dynamic routing is on. In every other case no datasetName key is sent.
        if (params.getRoutingType() == LocationState.MOTORCYCLE) {
            datasetName = "motorcycle";
        } else if (params.getRoutingType() == LocationState.CAR && params.isDynamicRoute()) {
            datasetName = "dynamic";
        }
        if (datasetName != null) {
            queries.put("datasetName", datasetName);
        }

        if (params.getAppState() != null) {
            queries.put("appState", params.getAppState().getValue());
        }

        // getOriginNonSnapped must be non-null, since its latitude and longitude are read
        // directly.
        NoneSnapPoint originLocation = new NoneSnapPoint(params.isUserLocationAsOrigin(), params.getOriginNonSnapped().latitude, params.getOriginNonSnapped().longitude);
        SnapResult origin = new SnapResult(params.getOriginSnapped(), originLocation);
        queries.put("origin", gson.toJson(origin));
        // An empty list is treated like null and left out.
        if (params.getMiddleDestinations() != null && !params.getMiddleDestinations().isEmpty()) {
            queries.put("middleDestinations", gson.toJson(params.getMiddleDestinations()));
        }
        // The destination is always sent; Gson writes a null destination as the text null.
        queries.put("destination", gson.toJson(params.getDestination()));
        if (path != null) {
            queries.put("routeGuide", path);
        }

        if (params.getSessionData() != null) {
            queries.put("sessionData", params.getSessionData());
        }

        if (params.getRouteIndex() != null) {
            queries.put("routeIndex", String.valueOf(params.getRouteIndex()));
        }

        if (params.getReRouteSequence() != null) {
            queries.put("reRouteSequence", String.valueOf(params.getReRouteSequence()));
        }

        if (params.getAlterCount() != null) {
            queries.put("alter", String.valueOf(params.getAlterCount()));
        }

        // Boolean options are always present, encoded as 1 or 0.
        queries.put("vpn", params.isUseVpn() ? "1" : "0");

        if (params.getDestinationPoiId() != null) {
            queries.put("poiHashId", params.getDestinationPoiId());
        }

        queries.put("STRAIGHT_ROUTE", params.isStraightRoute() ? "1" : "0");
        queries.put("WITH_TRAFFIC_AREA_RESTRICTION", params.isAvoidTraffic() ? "1" : "0");
        queries.put("ODD_AND_EVEN", params.isAvoidOddEven() ? "1" : "0");
        queries.put("AVOID_TOLL", params.isAvoidToll() ? "1" : "0");

        // Negative ETA and distance values are dropped along with nulls.
        if (params.getCurrentEta() != null && params.getCurrentEta() >= 0) {
            queries.put("currentETA", String.valueOf(params.getCurrentEta()));
        }

        if (params.getCurrentDistance() != null && params.getCurrentDistance() >= 0) {
            queries.put("currentDistance", String.valueOf(params.getCurrentDistance()));
        }

        // Compass accuracy is the only direction value passed on without sanitizing or
        // normalizing.
        DirectionInfo directionInfo = new DirectionInfo(
                normalizeHeading(params.getBearingBetweenCurrentAndLastLocation()),
                normalizeHeading(params.getLineBearing()),
                sanitizeFloat(params.getLocationAccuracy()),
                normalizeHeading(params.getLocationBearing()),
                sanitizeFloat(params.getLocationBearingAccuracy()),
                sanitizeFloat(params.getLocationSpeed()),
                sanitizeFloat(params.getLocationSpeedAccuracy()),
                normalizeHeading(params.getCompassBearing()),
                params.getCompassAccuracy()
        );
        queries.put("directionInfo", gson.toJson(directionInfo));

        return queries;
    }

    /**
     * Uses the same derivations as toQueryParams, but values reach the body unfiltered. An empty
     * middle-destination list, a negative ETA or distance and a missing app state all pass
     * through, booleans stay booleans, and the ninth argument is always null.
     */
    public final RouteRequestBody toRequest(RouteRequestParams params) {
        String datasetName = null;

        if (params.getRoutingType() == LocationState.MOTORCYCLE) {
            datasetName = "motorcycle";
        } else if (params.getRoutingType() == LocationState.CAR && params.isDynamicRoute()) {
            datasetName = "dynamic";
        }

        NoneSnapPoint originLocation = new NoneSnapPoint(params.isUserLocationAsOrigin(), params.getOriginNonSnapped().latitude, params.getOriginNonSnapped().longitude);
        SnapResult origin = new SnapResult(params.getOriginSnapped(), originLocation);
        DirectionInfo directionInfo = new DirectionInfo(
                normalizeHeading(params.getBearingBetweenCurrentAndLastLocation()),
                normalizeHeading(params.getLineBearing()),
                sanitizeFloat(params.getLocationAccuracy()),
                normalizeHeading(params.getLocationBearing()),
                sanitizeFloat(params.getLocationBearingAccuracy()),
                sanitizeFloat(params.getLocationSpeed()),
                sanitizeFloat(params.getLocationSpeedAccuracy()),
                normalizeHeading(params.getCompassBearing()),
                params.getCompassAccuracy()
        );
        String routeGuide = params.getRouteGuide() != null ? routeEncoder.encode(params.getRouteGuide()) : null;
        return new RouteRequestBody(
                origin,
                params.getMiddleDestinations(),
                params.getDestination(),
                params.getAppState() != null ? params.getAppState().getValue() : null,
                params.isAvoidTraffic(),
                params.isAvoidOddEven(),
                params.isStraightRoute(),
                params.isAvoidToll(),
                null,
                params.getReRouteSequence(),
                params.getRouteIndex(),
                routeGuide,
                datasetName,
                params.getAlterCount(),
                params.getCurrentEta(),
                params.getCurrentDistance(),
                params.getSessionData(),
                directionInfo,
                params.getDestinationPoiId(),
                params.isDriver(),
                params.isAlterRouteOnMapEnable()
        );
    }
}
