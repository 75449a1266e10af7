/*
 * Sets the component's blocker field to the given RouteBlocker, replacing any earlier value.
 */
package unnamed;

import org.zenvevex.belrotro.onlineroutealert.di.OnlineRouteAlertComponent;

public final class BlockerConfigAssigner {
    public static void assign(OnlineRouteAlertComponent onlineRouteAlertComponent, RouteBlocker routeBlocker) {
        onlineRouteAlertComponent.blocker = routeBlocker;
    }
}
