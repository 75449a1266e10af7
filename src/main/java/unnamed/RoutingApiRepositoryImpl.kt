package unnamed

import com.google.gson.Gson

class RoutingApiRepositoryImpl(
    private val remoteApi: RemoteRoutingApi,
    private val responseMapper: RouteResponseMapper,
    private val offlineEngineProvider: Provider<OfflineRoutingEngine>,
    private val routeCache: LockGuard,
    private val gson: Gson,
) : RoutingService {

    /**
     * Resolved only on the first offline fallback, so online-only use never creates the engine.
     */
    private val offlineEngine by lazy { offlineEngineProvider.get() }

    override suspend fun fetchRoute(
        request: RouteRequestParams,
        params: LocationState?,
        listener: Logger8?,
        isOfflineFallback: Boolean,
    ): RouteResponse {

        listener?.log("RouteRequest", gson.toJson(request))
        try {
            val routeResponse = remoteApi.fetchRoute(request, params)
            // The cache is reset only after a remote call succeeds.
            routeCache.reset()
            listener?.log("routeResponse", gson.toJson(routeResponse))

            return routeResponse.toRouteResponse(
                isNetworkAvailable = true,
                originNonSnapped = request.originNonSnapped,
                destination = request.destination,
                middleDestinations = request.middleDestinations,
                params = params,
            )
        } catch (error: Exception) {
            listener?.log("RouteResponseFail", error.message)
            // This runs before the fallback decision, so the cache is cleared even when the error
            // is then rethrown.
            if (ErrorClassifier.shouldClearCache(error)) {
                routeCache.clear()
            }
            // Only fall back to offline routing when allowed and the failure is not a NetworkException.
            if (!isOfflineFallback || error is NetworkException) {
                throw error
            }
            val offlineRouteResponse = try {
                fetchRouteOffline(request, params, listener)
            } catch (offlineError: RoutingException) {
                // The offline error's message is reported, with the remote error kept as the
                // cause.
                throw RoutingException(offlineError.message ?: "No internet connection", error)
            }

            return offlineRouteResponse
        }
    }

    private fun NavigationResponse.toRouteResponse(
        isNetworkAvailable: Boolean,
        originNonSnapped: Coordinate4326,
        destination: Coordinate4326,
        middleDestinations: List<Coordinate4326>,
        params: LocationState?,
    ): RouteResponse = responseMapper.mapRoute(
        response = this,
        isNetworkAvailable = isNetworkAvailable,
        originNonSnapped = originNonSnapped,
        destination = destination,
        middleDestinations = middleDestinations,
        params = params,
    )

    private suspend fun fetchRouteOffline(
        request: RouteRequestParams,
        params: LocationState?,
        listener: Logger8?,
    ): RouteResponse {
        try {
            val routeResponse = offlineEngine.fetchRoute(request, params)

            listener?.log("OfflineRouteResponse", routeResponse.toString())
            // Unlike the remote path, a successful offline route never resets the route cache.
            return routeResponse.toRouteResponse(
                isNetworkAvailable = false,
                originNonSnapped = request.originNonSnapped,
                destination = request.destination,
                middleDestinations = request.middleDestinations,
                params = params,
            )
        } catch (offlineError: Exception) {
            listener?.log("OfflineRouteResponseFail", offlineError.message)
            // Every offline failure becomes a RoutingException, which the caller's catch turns
            // into the final error.
            throw RoutingException(offlineError.message ?: "No internet connection")
        }
    }
}
