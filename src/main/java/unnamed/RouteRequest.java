/*
 * Describes a route request: subclasses implement buildRouteCall to turn a string query map into
 * an Observable of RouteETA, and RouteRequestBuilder produces that map. The builder gathers
 * origin, destination, the current location with its accuracy, bearing and speed readings, and
 * several routing switches through chained setters. toQueryParams flattens them into string
 * values. The origin, destination and direction info are JSON-encoded with the single Gson
 * instance shared through getGson.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.Observable;

import org.belrotro.routing.model.DirectionInfo;
import org.belrotro.routing.model.RouteETA;
import org.belrotro.utils.ConnectivityUtilKt;

public abstract class RouteRequest extends BaseRequest {
    /**
     * One Gson instance, created when the class loads, serves every toQueryParams call.
     */
    public static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    /**
     * Implemented by subclasses; the Map<String, String> parameter has the shape that
     * toQueryParams returns.
     */
    public abstract Observable<RouteETA> buildRouteCall(Context context, Map<String, String> queryParams);

    /**
     * Mutable builder whose fields are public. directionsEnabled starts true. routeGuide,
     * sessionData, routeIndex, reRouteSequence, currentEta, currentDistance and lineBearing have no
     * setter here and stay null unless assigned directly.
     */
    public static class RouteRequestBuilder {
        public Context context;
        public String appState;
        public String routeGuide;
        public String sessionData;
        public Integer routeIndex;
        public Integer reRouteSequence;
        public Integer alternativeIndex;
        public Float bearingBetweenCurrentAndLastLocation;
        public Integer compassAccuracy;
        public Float compassBearing;
        public Coordinate4326 origin;
        public Coordinate4326 destination;
        public boolean directionsEnabled = true;
        public boolean datasetDynamic;
        public Float locationAccuracy;
        public Float locationBearing;
        public Float locationBearingAccuracy;
        public Float locationSpeed;
        public Float locationSpeedAccuracy;
        public Float lineBearing;
        public Coordinate4326 currentLocation;
        public String poiHashId;
        public Double currentDistance;
        public Long currentEta;
        public boolean oddAndEven;
        public boolean avoidToll;
        public boolean straightRoute;
        public boolean userType;
        public boolean withTrafficAreaRestriction;

        /**
         * Only context and appState are set here. Every other field keeps its Java default, or
         * true for directionsEnabled, until a setter or a direct assignment changes it.
         */
        public RouteRequestBuilder(Context context, String appState) {
            this.context = context;
            this.appState = appState;
        }

        public RouteRequestBuilder setDatasetDynamic(boolean datasetDynamic) {
            this.datasetDynamic = datasetDynamic;
            return this;
        }

        public RouteRequestBuilder setBearingAccuracy(Float locationBearingAccuracy) {
            this.locationBearingAccuracy = locationBearingAccuracy;
            return this;
        }

        public RouteRequestBuilder setSpeed(Float locationSpeed) {
            this.locationSpeed = locationSpeed;
            return this;
        }

        public RouteRequestBuilder setSpeedAccuracy(Float locationSpeedAccuracy) {
            this.locationSpeedAccuracy = locationSpeedAccuracy;
            return this;
        }

        public RouteRequestBuilder setStraightRoute(boolean straightRoute) {
            this.straightRoute = straightRoute;
            return this;
        }

        public RouteRequestBuilder setUserType(boolean userType) {
            this.userType = userType;
            return this;
        }

        public RouteRequestBuilder setWithTrafficAreaRestriction(boolean withTrafficAreaRestriction) {
            this.withTrafficAreaRestriction = withTrafficAreaRestriction;
            return this;
        }

        public RouteRequestBuilder setOddAndEven(boolean oddAndEven) {
            this.oddAndEven = oddAndEven;
            return this;
        }

        public RouteRequestBuilder setAvoidToll(boolean avoidToll) {
            this.avoidToll = avoidToll;
            return this;
        }

        public RouteRequestBuilder setCurrentLocation(Coordinate4326 currentLocation) {
            this.currentLocation = currentLocation;
            return this;
        }

        public RouteRequestBuilder setBearingBetweenCurrentAndLastLocation(Float bearingBetweenCurrentAndLastLocation) {
            this.bearingBetweenCurrentAndLastLocation = bearingBetweenCurrentAndLastLocation;
            return this;
        }

        public RouteRequestBuilder setCompassAccuracy(Integer compassAccuracy) {
            this.compassAccuracy = compassAccuracy;
            return this;
        }

        public RouteRequestBuilder setAlternativeIndex(Integer alternativeIndex) {
            this.alternativeIndex = alternativeIndex;
            return this;
        }

        public RouteRequestBuilder setCompassAngle(Float compassBearing) {
            this.compassBearing = compassBearing;
            return this;
        }

        public RouteRequestBuilder setAccuracy(Float locationAccuracy) {
            this.locationAccuracy = locationAccuracy;
            return this;
        }

        public RouteRequestBuilder setBearing(Float locationBearing) {
            this.locationBearing = locationBearing;
            return this;
        }

        public RouteRequestBuilder setOrigin(Coordinate4326 origin) {
            this.origin = origin;
            return this;
        }

        public RouteRequestBuilder setDestination(Coordinate4326 destination) {
            this.destination = destination;
            return this;
        }

        public RouteRequestBuilder setPoiHashId(String poiHashId) {
            this.poiHashId = poiHashId;
            return this;
        }

        /**
         * Copies latitude and longitude into a LatLng, so a null coordinate throws
         * NullPointerException; toQueryParams checks origin for null before calling this.
         */
        public static LatLng toRequestLocation(Coordinate4326 coordinate) {
            return new LatLng(coordinate.getLat(), coordinate.getLng());
        }

        /**
         * Builds a new HashMap on each call, so the key order is not fixed. currentLocation and
         * destination are read without null checks and must be set first. origin may be null, and
         * null is then passed into SnapResult.
         */
        public Map<String, String> toQueryParams() {
            HashMap map = new HashMap();
            map.put("appState", this.appState);
            // datasetName is added only when datasetDynamic is true; false leaves the key out
            // instead of sending another value.
            if (this.datasetDynamic) {
                map.put("datasetName", "dynamic");
            }
            // directionsEnabled and the current position are wrapped in a NoneSnapPoint and sent
            // together with the origin under the single origin key.
            NoneSnapPoint noneSnapPoint = new NoneSnapPoint(this.directionsEnabled, this.currentLocation.getLat(), this.currentLocation.getLng());
            SnapResult snapResult = new SnapResult(this.origin == null ? null : toRequestLocation(this.origin), noneSnapPoint);
            map.put("origin", RouteRequest.getGson().toJson(snapResult));
            map.put("destination", RouteRequest.getGson().toJson(toRequestLocation(this.destination)));
            // Each optional value below is added only when non-null, and numbers become decimal
            // strings, so a routeIndex of 2 is sent as "2". alternativeIndex goes under the key
            // alter.
            String guide = this.routeGuide;
            if (guide != null) {
                map.put("routeGuide", guide);
            }
            String session = this.sessionData;
            if (session != null) {
                map.put("sessionData", session);
            }
            Integer index = this.routeIndex;
            if (index != null) {
                map.put("routeIndex", String.valueOf(index));
            }
            Integer sequence = this.reRouteSequence;
            if (sequence != null) {
                map.put("reRouteSequence", String.valueOf(sequence));
            }
            Integer alternative = this.alternativeIndex;
            if (alternative != null) {
                map.put("alter", String.valueOf(alternative));
            }
            // vpn is computed from the stored context each time this runs, so two calls can give
            // different values.
            map.put("vpn", ConnectivityUtilKt.isVpnActive(this.context) ? "1" : "0");
            String hashId = this.poiHashId;
            if (hashId != null) {
                map.put("poiHashId", hashId);
            }
            // Each routing switch is sent on every call as "1" or "0"; for example, avoidToll true
            // gives AVOID_TOLL "1".
            map.put("STRAIGHT_ROUTE", this.straightRoute ? "1" : "0");
            map.put("USER_TYPE", this.userType ? "1" : "0");
            map.put("WITH_TRAFFIC_AREA_RESTRICTION", this.withTrafficAreaRestriction ? "1" : "0");
            map.put("ODD_AND_EVEN", this.oddAndEven ? "1" : "0");
            map.put("AVOID_TOLL", this.avoidToll ? "1" : "0");
            Long eta = this.currentEta;
            // Negative ETA or distance values are left out, so -1 omits the key, while 0 is sent
            // as "0" for the ETA and as "0.0" for the distance.
            if (eta != null && eta.longValue() >= 0) {
                map.put("currentETA", String.valueOf(this.currentEta));
            }
            Double distance = this.currentDistance;
            if (distance != null && distance.doubleValue() >= 0.0d) {
                map.put("currentDistance", String.valueOf(this.currentDistance));
            }
            // DirectionInfo is built from the whole builder and added last, after every other key
            // is in place.
            map.put("directionInfo", RouteRequest.getGson().toJson(new DirectionInfo(this)));
            return map;
        }
    }
}
