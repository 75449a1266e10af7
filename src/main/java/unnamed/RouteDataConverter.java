/*
 * Builds RouteData from a menu item: a HeaderItem uses the two-value constructor, and any other
 * item is cast to ActionItem2, throwing ClassCastException if it is not one.
 */
package unnamed;

public final class RouteDataConverter {
    public static final RouteData toRouteData(MenuItem2 menuItem) {
        if (!(menuItem instanceof HeaderItem)) {
            ActionItem2 actionItem = (ActionItem2) menuItem;
            return new RouteData(actionItem.a(), actionItem.h(), actionItem.g(), actionItem.b(), actionItem.i(), actionItem.c(), actionItem.j(), actionItem.f(), actionItem.k(), actionItem.l(), actionItem.e(), actionItem.d());
        }
        return new RouteData(menuItem.a(), menuItem.b());
    }
}
