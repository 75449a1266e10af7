/*
 * Callbacks for a route or a guidance session starting and stopping, each one receiving its
 * RouteSession object.
 */
package unnamed;

public interface NavigationListener2 {
    void onRouteStarted(RouteSession.Route route);

    void onRouteStopped(RouteSession.Route route);

    void onGuidanceStarted(RouteSession.Guidance guidance);

    void onGuidanceStopped(RouteSession.Guidance guidance);
}
