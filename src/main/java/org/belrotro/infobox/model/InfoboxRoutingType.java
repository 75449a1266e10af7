/*
 * Lists the travel modes the infobox offers and maps each one to the routing library's RoutingType
 * of the same name.
 */
package org.belrotro.infobox.model;

import org.zenvevex.belrotro.routing.RoutingType;

public enum InfoboxRoutingType {
    CAR,
    BUS,
    BICYCLE,
    PEDESTRIAN,
    MOTORCYCLE;

    public RoutingType toRoutingType() {
        switch (this) {
            case CAR:
                return RoutingType.CAR;
            case BUS:
                return RoutingType.BUS;
            case BICYCLE:
                return RoutingType.BICYCLE;
            case PEDESTRIAN:
                return RoutingType.PEDESTRIAN;
            case MOTORCYCLE:
                return RoutingType.MOTORCYCLE;
            // Every constant has its own case, so this branch is reached only if a constant is
            // added without one, and it then falls back to CAR.
            default:
                return RoutingType.CAR;
        }
    }
}
