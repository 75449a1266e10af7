/*
 * Builds the alternatives to a primary route. It drops every route that shares the primary's id,
 * asks RouteRules to compare each remaining route with the primary, and keeps the non-null results
 * in input order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RouteFilter2 {
    public final RouteRules resolver;

    public RouteFilter2(RouteRules routeRules) {
        this.resolver = routeRules;
    }

    public final List<Alternative> getAlternatives(List<Route> all, Route primary) {
        Iterable<Route> iterable = (Iterable) all;
        ArrayList others = new ArrayList();
        for (Object obj : iterable) {
            // Ids are compared with null-aware equality, so a route with a null id is dropped when
            // the primary's id is also null.
            if (!Intrinsics.areEqual(((Route) obj).getId(), primary.getId())) {
                others.add(obj);
            }
        }
        ArrayList alternatives = new ArrayList();
        Iterator it = others.iterator();
        while (it.hasNext()) {
            Alternative alternative = this.resolver.createAlternative(primary, (Route) it.next());
            if (alternative != null) {
                alternatives.add(alternative);
            }
        }
        return alternatives;
    }
}
