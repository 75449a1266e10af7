/*
 * Callbacks for route updates, speed changes and step changes, layered on IndexedSource.
 */
package unnamed;

public interface NavigationListener extends IndexedSource {
    void onRouteUpdated(RouteUpdate routeUpdate);

    void onSpeedChanged(int speed);

    void onStepChanged(int step);
}
