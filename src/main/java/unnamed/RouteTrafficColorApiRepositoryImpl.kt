package unnamed

class RouteTrafficColorApiRepositoryImpl(
    private val api: RouteTrafficColorApi,
) : RouteTrafficColorRepository {
    override suspend fun fetchRouteTrafficColor(
        routeKey: String,
        routeSteps: List<RouteQueryItem>,
    ): TrafficColorResult {
        // The key and steps go into one request, and the result returns unchanged.
        return api.fetchTrafficColor(
            TrafficColorRequest(
                routeKey,
                routeSteps,
            ),
        )
    }
}
