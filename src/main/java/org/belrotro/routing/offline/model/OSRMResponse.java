/*
 * Jackson model of a route reply in OSRM's shape: a status code, routes made of legs made of
 * steps, each step with one maneuver, plus the waypoints. Every class ignores unknown JSON keys,
 * so extra fields are dropped on reading instead of failing it.
 */
package org.belrotro.routing.offline.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Model class representing route responses returned from OSRM.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OSRMResponse {
    public String code;
    final public List<Route> routes = null;
    final public List<Waypoint> waypoints = null;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Route {
        public Double distance;
        public Integer duration;
        final public List<Leg> legs = null;
        public String geometry;
    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Waypoint {
        public String name;
        public List<Double> location;
        public String hint;

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Leg {
        public Double distance;
        public LegNodesHolder a;
        public Integer duration;
        public String summary;
        public List<Step> steps;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Step {
        public Double distance;
        public Integer duration;
        public String geometry;
        public String name;
        public Maneuver maneuver;
        /**
         * Typed Object, so Jackson accepts any JSON shape here without mapping it to a class.
         */
        public Object intersections;
        public String rotary_name;
        public String station_type;
        public String stations;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Maneuver {
        public String type;
        public String modifier;
        public List<Double> location;
        public Double bearing_before;
        public Double bearing_after;
        /**
         * Boxed, so an absent exit stays null instead of becoming 0.
         */
        public Integer exit;
    }
}
