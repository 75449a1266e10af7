package org.belrotro.infobox.model.requests;

import org.belrotro.infobox.model.InfoboxRoutingType;

import unnamed.LatLng;

/**
 * A route request from the infobox: both endpoints, the address shown for the place, its hash id
 * (may be null) and the routing type. Nothing here checks for null.
 */
public class RoutingRequestModel {

    private final LatLng origin;
    private final LatLng destination;
    private final String address;
    private final String poiHashId;
    private final InfoboxRoutingType routingType;

    public RoutingRequestModel(LatLng origin, LatLng destination, String address, String poiHashId,
                               InfoboxRoutingType routingType) {
        this.origin = origin;
        this.destination = destination;
        this.address = address;
        this.poiHashId = poiHashId;
        this.routingType = routingType;
    }

    public LatLng getOrigin() {
        return origin;
    }

    public LatLng getDestination() {
        return destination;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiHashId() {
        return poiHashId;
    }

    public InfoboxRoutingType getRoutingType() {
        return routingType;
    }
}
