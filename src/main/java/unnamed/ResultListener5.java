/*
 * Callback that receives a RouteDetails value through onEvent.
 */
package unnamed;

public interface ResultListener5 {

    void onEvent(RouteDetails routeDetails);
}
