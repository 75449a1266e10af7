/*
 * Loads a list of pdc from a route polyline string and two flags; DEFAULT is a method reference to
 * iec.t.
 */
package unnamed;

import java.util.List;

public interface RouteLoader {
  RouteLoader DEFAULT = iec::t;
  
  List<pdc> load(String routePolyline, boolean precision6, boolean useAnchor) throws iec.c;
}
