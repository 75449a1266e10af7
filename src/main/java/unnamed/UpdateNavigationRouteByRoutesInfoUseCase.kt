/*
 * Turns a route response into route models, hands them to the route repository, then feeds the
 * first route's points to the routes-info cache. updateRoute creates the startup step, maps every
 * raw route and picks the selected one. Depending on the alternatives setting, it passes all
 * routes plus the found alternatives, or just the selected route. The cache sync runs only after
 * the repository update.
 */
package unnamed

class UpdateNavigationRouteByRoutesInfoUseCase(
    private val routeRepository: RouteRepositoryX,
    private val navigationSession: NavigationSessionX,
    private val routeFactory: RouteFactoryX,
    private val routeMapper: RouteMapperX,
    private val alternativesFinder: RouteFilter2,
    private val routesInfoCache: RoutesInfoCacheX,
) {
    fun buildRouteModels(response: RouteResponse): List<Route> {
        // Every route gets the same origin, the first request waypoint, or null when there is
        // none.
        val origin = response.request().waypoints()?.firstOrNull()
        return response.routes().mapIndexed { index, rawRoute ->
            routeMapper.map(
                rawRoute = rawRoute,
                mode = navigationSession.routingMode(),
                originIndex = index,
                origin = origin,
            )
        }
    }

    fun findRouteLabel(navigation: StableState): String? {
        return when {
            // A null label leaves routeFactory without an origin name unless the caller passed
            // one.
            navigation is StableState.Idle -> null
            navigation is StableState.Routing &&
                    navigation.destinationType() == NormalDestination.NORMAL_DESTINATION -> null

            else -> navigationSession.startupStep()?.originName()
        }
    }

    suspend fun updateRoute(
        response: RouteResponse,
        navigation: StableState,
        selectedRouteIndex: Int = 0,
        originName: String? = null,
        destinationName: String? = null,
    ) {
        val navigationStartupStep = routeFactory.create(
            rawRoute = response,
            selectedRouteIndex = selectedRouteIndex,
            originName = originName ?: findRouteLabel(navigation),
            destinationName = destinationName
        )

        val routes = buildRouteModels(response)
        // Throws if selectedRouteIndex is outside the mapped routes, for example index 2 with two
        // routes.
        val selectedRoute = routes[selectedRouteIndex]

        val isAllowed = routeRepository.settings().alternativesEnabled()
        val targetRoutes = if (isAllowed) routes else listOf(selectedRoute)

        val alternatives = if (!isAllowed) {
            emptyList()
        } else {
            alternativesFinder.find(
                routes = routes,
                selectedRoute = selectedRoute
            )
        }
        val trigger = navigation.trigger()
        routeRepository.updateRoutes(
            stepResult = navigationStartupStep,
            routes = targetRoutes,
            currentRoute = selectedRoute,
            alternatives = alternatives,
            trigger = trigger
        )

        syncRoutesInfo(response)
    }

    fun syncRoutesInfo(response: RouteResponse) {
        if (!routesInfoCache.isEnabled()) return

        try {
            // Only the first leg of the first route is used. An empty route or leg list throws
            // here and is only logged.
            val rawGeometry = response.routes()[0].legs()[0].points()
            val points = rawGeometry.map { it.location() }

            routesInfoCache.update(points)

        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    companion object
}
