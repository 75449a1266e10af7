/*
 * Request body for traffic colors, which Gson serializes under the names networkVersion and nodes.
 * It can be built from the two values directly or from a RouteDetails, taking its network version
 * and route nodes.
 */
package org.belrotro.routing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrafficColorParams {

    @SerializedName("networkVersion")
    String networkVersion;

    @SerializedName("nodes")
    List<RouteNodes> nodes;

    public TrafficColorParams(RouteDetails routeDetails) {
        this.networkVersion = routeDetails.getNetworkVersion();
        this.nodes = routeDetails.getRouteNodes();
    }

    public TrafficColorParams(String networkVersion, List<RouteNodes> nodes) {
        this.networkVersion = networkVersion;
        this.nodes = nodes;
    }
}
