/*
 * Builds the JSON body of a routing request with Gson. The body holds a costing mode, OSRM-format
 * output, shape format, per-costing options, stop locations and an id naming the restricted zones.
 * Callers construct it with a costing, fill in locations, options and zones through the setters,
 * then call toJson. Field names become JSON keys except where @SerializedName renames them.
 */
package org.belrotro.routing.offline.model;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import settings.RoutingSettings;

public class OfflineRoutingRequest {

    /**
     * Static, like the ID constants, so Gson leaves it out of the JSON.
     */
    public static final String TAG = OfflineRoutingRequest.class.getName();

    static public final String ID_ODD_AND_EVEN = "ODD_AND_EVEN";
    static public final String ID_TRAFFIC_AREA_RESTRICTION = "WITH_TRAFFIC_AREA_RESTRICTION";
    @SerializedName("directions_options")
    private DirectionsOptions directionsOptions = new DirectionsOptions();

    @SerializedName("shape_format")
    private String shapeFormat = "polyline5";
    private String costing = "auto";
    @SerializedName("costing_options")
    HashMap<String, HashMap<String, String>> costingOptions = new HashMap<>();
    /**
     * Set only by setZones; when it is null Gson omits the key, because Gson skips null fields by
     * default.
     */
    private String id;
    private List<Location> locations;

    public OfflineRoutingRequest(String costing) {
        this.costing = costing;
    }

    public static class DirectionsOptions {
        private String format = "osrm";
        private String use_tolls = "0";
    }

    public static class Location {
        private String type = "break";
        private double lat;
        private double lon;
        /**
         * Stays 0 unless setBearing receives a bearing other than -1.
         */
        private int radius;
        @SerializedName("heading")
        private float bearing;

        public Location(double latitude, double longitude) {

            this.lat = latitude;
            this.lon = longitude;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;

        }

        /**
         * The bearing is stored before the settings lookup, so it survives an
         * IllegalArgumentException from RoutingSettings and only radius stays unset. A bearing of
         * -1 is still written as heading but leaves radius unchanged.
         */
        public void setBearing(float bearing) {
            try {
                this.bearing = bearing;
                if (bearing != -1) this.radius = RoutingSettings.getInstance().getLocationRadius();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Converts the object into a JSON string.
     *
     * @return JSON string of the OfflineRoutingRequest object
     */
    public String toJson() {
        Gson gson = new Gson();

        return gson.toJson(this);
    }

    public void setCostingOptions(HashMap<String, HashMap<String, String>> costingOptions) {
        this.costingOptions = costingOptions;
    }

    public void setLocations(List<org.belrotro.routing.offline.model.OfflineRoutingRequest.Location> locations) {
        this.locations = locations;
    }

    /**
     * Both flags give "WITH_TRAFFIC_AREA_RESTRICTION&ODD_AND_EVEN", with traffic first; neither
     * flag clears id, so the key drops out of the JSON.
     */
    public void setZones(boolean oddEvenZone, boolean TrafficZone) {
        if (oddEvenZone && TrafficZone) {
            this.id = ID_TRAFFIC_AREA_RESTRICTION + "&" + ID_ODD_AND_EVEN;
        } else if (oddEvenZone) {
            this.id = ID_ODD_AND_EVEN;
        } else if (TrafficZone) {
            this.id = ID_TRAFFIC_AREA_RESTRICTION;
        } else {
            this.id = null;
        }
    }
}
