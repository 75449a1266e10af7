package unnamed;

public interface RouteRepository2 {
    Observable3<Outcome<RequestError, Result2>> fetchRoute(RouteRequest routeParams);
}
