package unnamed;

import io.reactivex.Observable;

public interface RouteRepository2 {
    Observable<Outcome<RequestError, Result2>> fetchRoute(RouteRequest routeParams);
}
