package unnamed;

import java.util.List;

public class DirectionsResponse {

    @JsonName("code")
    public String            code;
    @JsonName("routes")
    public final List<Route>      routes = null;
    @JsonName("waypoints")
    public final List<Waypoint> waypoints = null;

    public static class Route {
        @JsonName("geometry")
        public String                  geometry;
        @JsonName("legs")
        public final List<RouteLeg>             legs = null;
        @JsonName("distance")
        public Double                  distance;
        @JsonName("duration")
        public Integer                 duration;
    }
    public static class RouteLeg {
        @JsonName("steps")
        public List<RouteStep> steps;
        @JsonName("distance")
        public Double         distance;
        @JsonName("summary")
        public String           summary;
        @JsonName("duration")
        public Integer          duration;
    }
    public static class RouteStep {
        @JsonName("geometry")
        public String         geometry;
        @JsonName("maneuver")
        public StepManeuver maneuver;
        @JsonName("distance")
        public Double         distance;
        @JsonName("duration")
        public Integer          duration;
        /**
         * Kept as an untyped Object; its structure is not modelled here.
         */
        @JsonName("intersections")
        public Object          intersections;
        @JsonName("name")
        public String               name;
        @JsonName("rotary_name")
        public String        rotaryName;
        @JsonName("stations")
        public String           stations;
        @JsonName("station_type")
        public String       stationType;
    }
    public static class StepManeuver {
        @JsonName("location")
        public List<Double> location;
        @JsonName("bearing_after")
        public Double              bearingAfter;
        @JsonName("bearing_before")
        public Double             bearingBefore;
        @JsonName("type")
        public String                     type;
        @JsonName("modifier")
        public String                 modifier;
        @JsonName("exit")
        public Integer                     exit;
    }
    public static class Waypoint {
        @JsonName("location")
        public List<Double> location;
        @JsonName("hint")
        public String              hint;
        @JsonName("name")
        public String              name;
    }
}
