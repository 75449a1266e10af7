/*
 * Gson model of a routing reply: a status code, routes and waypoints, where each route holds legs,
 * each leg holds steps and each step holds one maneuver. Gson fills every field from the JSON key
 * named in its @SerializedName, so renaming a Java field is harmless but changing a key string
 * breaks parsing.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class DirectionsResponse {

    @SerializedName("code")
    public String            code;
    @SerializedName("routes")
    public final List<Route>      routes = null;
    @SerializedName("waypoints")
    public final List<Waypoint> waypoints = null;

    public static class Route {
        @SerializedName("geometry")
        public String                  geometry;
        @SerializedName("legs")
        public final List<RouteLeg>             legs = null;
        /**
         * Boxed numbers stay null when the key is missing, so readers must check before unboxing.
         */
        @SerializedName("distance")
        public Double                  distance;
        @SerializedName("duration")
        public Integer                 duration;
    }
    public static class RouteLeg {
        @SerializedName("steps")
        public List<RouteStep> steps;
        @SerializedName("distance")
        public Double         distance;
        @SerializedName("summary")
        public String           summary;
        @SerializedName("duration")
        public Integer          duration;
    }
    public static class RouteStep {
        @SerializedName("geometry")
        public String         geometry;
        @SerializedName("maneuver")
        public StepManeuver maneuver;
        @SerializedName("distance")
        public Double         distance;
        @SerializedName("duration")
        public Integer          duration;
        @SerializedName("intersections")
        public Object          intersections;
        @SerializedName("name")
        public String               name;
        /**
         * The snake_case JSON key maps onto this camelCase field only through the annotation.
         */
        @SerializedName("rotary_name")
        public String        rotaryName;
        @SerializedName("stations")
        public String           stations;
        @SerializedName("station_type")
        public String       stationType;
    }
    public static class StepManeuver {
        @SerializedName("location")
        public List<Double> location;
        @SerializedName("bearing_after")
        public Double              bearingAfter;
        @SerializedName("bearing_before")
        public Double             bearingBefore;
        @SerializedName("type")
        public String                     type;
        @SerializedName("modifier")
        public String                 modifier;
        /**
         * Null unless the JSON carries an exit value.
         */
        @SerializedName("exit")
        public Integer                     exit;
    }
    public static class Waypoint {
        @SerializedName("location")
        public List<Double> location;
        @SerializedName("hint")
        public String              hint;
        @SerializedName("name")
        public String              name;
    }
}
