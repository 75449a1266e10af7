package org.zenvevex.belrotro.routing;

/**
 * The kind of traveller a route is made for. Callers map each value by an exhaustive switch, so
 * a new value has to be mapped everywhere (offline costing, styles, alerts).
 */
public enum RoutingType {
    CAR,
    MOTORCYCLE,
    BICYCLE,
    PEDESTRIAN,
    BUS;

    public boolean isPedestrian() {
        return this == PEDESTRIAN;
    }
}
