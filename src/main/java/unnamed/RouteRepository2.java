/*
 * Fetches a route for a request as an Observable of Outcome values.
 */
package unnamed;

import io.reactivex.Observable;

public interface RouteRepository2 {
    Observable<Outcome<RequestError, RemoteError>> fetchRoute(RouteRequest routeParams);
}
