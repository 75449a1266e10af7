/*
 * Exposes camera, route and location-provider state plus tracking, paused and connected flags for
 * the map screen.
 */
package unnamed;

public interface MapScreenState extends ValueSource {
    CameraState getCameraState();

    boolean isTracking();

    RouteState getRouteState();

    boolean isPaused();

    LocationProvider getLocationProvider();

    boolean isConnected();
}
