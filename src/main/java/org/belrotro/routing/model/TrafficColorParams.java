package org.belrotro.routing.model;

import bi.c_2;

import java.util.List;

public class TrafficColorParams {

    @c_2("networkVersion")
    String networkVersion;

    @c_2("nodes")
    List<RouteNodes> nodes;

    /**
     * Takes the network version and route node lists from the route details, so one request
     * carries both.
     */
    public TrafficColorParams(RouteDetails routeDetails) {
        this.networkVersion = routeDetails.getNetworkVersion();
        this.nodes = routeDetails.getRouteNodes();
    }

    public TrafficColorParams(String networkVersion, List<RouteNodes> nodes) {
        this.networkVersion = networkVersion;
        this.nodes = nodes;
    }
}
