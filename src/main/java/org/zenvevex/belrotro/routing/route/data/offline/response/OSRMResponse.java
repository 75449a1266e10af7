/*
 * Models an OSRM route response as public fields for Jackson to fill. A response holds routes and
 * waypoints, a route holds legs, a leg holds steps, and each step holds a maneuver. OSRMParser
 * reads these fields and also writes the maneuver type and modifier.
 */
package org.zenvevex.belrotro.routing.route.data.offline.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Each class here ignores JSON properties it does not declare, so extra OSRM fields do not fail
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OSRMResponse {

  public String code;
  public final List<Route> routes = null;
  public final List<Waypoint> waypoints = null;

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Route {
    public String geometry;
    public final List<Leg> legs = null;
    public Double distance;
    public Integer duration;
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Leg {
    public String summary;
    public List<Long> a;
    public List<Step> steps;
    public Double distance;
    public Integer duration;

  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Step {
    public Double distance;
    public Object intersections;
    public String geometry;
    public String name;
    public Integer duration;
    public Maneuver maneuver;
    public String station_type;
    public String stations;
    public String rotary_name;
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Maneuver {
    public Integer exit;
    public List<Double> location;
    public Double bearing_after;
    public Double bearing_before;
    public String modifier;
    public String type;
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Waypoint {
    public List<Double> location;
    public String name;
    public String hint;
  }
}
