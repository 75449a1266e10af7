/*
 * Route storage contract covering selection, the current route URL and name, saving and deleting
 * by id, existence checks and a stream of route records.
 */
package unnamed;

public interface RouteDataSource {

  void setRouteSelection(int routeIndex);

  @MaybeNull
  String getRouteTag();

  String getRouteUrl();

  void setRouteUrl(String routeUrl);

  String getRouteName();

  void saveRoute(String routeName, String routeTag);

  void clearRoutes();

  @MaybeNull
  String getRouteId();

  boolean isRouteSaved(String id);

  void deleteRoute(String savedRouteId);

  RouteState getRouteState();

  RouteStream<RouteRecord> observeRoutes();

  boolean hasRoute(String url);
}
