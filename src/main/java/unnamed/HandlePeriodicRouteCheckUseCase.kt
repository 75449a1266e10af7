/*
 * Routes a periodic route-check response by its suggestion type. The response is applied directly,
 * or force-applied with a reroute update and an analytics event, or passed to the alter-route
 * handler, or only warned about when the type is unknown.
 */
package unnamed

class HandlePeriodicRouteCheckUseCase(
    private val navigator: NavigationController,
    private val routeUpdater: StateStore,
    private val rerouteUseCase: UpdateNavigationRouteByRoutesInfoUseCase,
    private val alterRouteHandler: AlterRouteHandler,
    private val tripSession: Analytics,
    private val logger: Logger,
) {

    suspend operator fun invoke(routesResponse: RouteResponse) {
        when (routesResponse.suggestionType) {
            RouteSuggestionType.AUTO_RENAVIGATE -> navigator.applyRoute(routesResponse)

            RouteSuggestionType.FORCE_UPDATE -> handleForceUpdate(routesResponse)

            RouteSuggestionType.ALTER_ROUTE -> handleAlterRoute(routesResponse)

            RouteSuggestionType.UNKNOWN -> {
                AppLog.warn("Unknown routeSuggestionType for periodic route check")
            }
        }
        // Reached after any branch that returns normally, so the periodic check returns to Idle.
        resetPeriodicCheck()
    }

    private fun resetPeriodicCheck() =
        routeUpdater.setStableState(StableState.Idle)

    private suspend fun handleForceUpdate(response: RouteResponse) {
        // The route is applied first, then the reroute state is updated with ForceUpdate, and the
        // event is logged last.
        navigator.applyRoute(response) // force apply
        rerouteUseCase.updateRoute(response, StableState.ForceUpdate)
        tripSession.getSession().logEvent(PeriodicRouteEvent.PERIODIC_ROUTE_FORCE_APPLY)
    }

    private fun handleAlterRoute(response: RouteResponse) {
        if (navigator.alterRouteConfig().isEnabled()) {
            alterRouteHandler.handle(response)
        } else {
            logger.log(
                tag = "AlterRoute",
                message = "We received ${response.routes().size} routes but alter route is disable",
            )
        }
        // Route info is stored whether or not alter route is enabled.
        routeUpdater.updateRouteInfo(response.summary().routeInfo())
    }
}
