/*
 * Supplies one Retrofit service interface for each routing kind: public transit, car, bicycle,
 * pedestrian and elevation.
 */
package org.belrotro.routing.network.api;

public interface ApiConnectionHelper {
    PublicTransportationServiceApi getPublicApi();

    RouteServiceApi getRouteApi();

    BicycleRouteServiceApi getBicycleApi();

    PedestrianRouteServiceApi getPedestrianApi();

    RouteElevationServiceApi getRouteElevationServiceApi();
}
