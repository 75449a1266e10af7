package unnamed

import android.util.Base64
import com.google.gson.Gson
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrotro.utils.PolylineEncoding
import org.json.JSONArray
import org.json.JSONObject
import org.zenvevex.belrotro.logger.offlineLogger.OfflineLogger
import org.zenvevex.belrotro.routing.RoutingType
import org.zenvevex.belrotro.routing.route.domain.repository.RoutingApiRepository
import vs.RoutesInfo

class RoutingApiRepositoryImpl(
    private val remoteApi: RemoteRoutingApi,
    private val requestMapper: RouteRequestMapper,
    private val offlineEngineProvider: Provider<OfflineRoutingEngine>,
    private val gson: Gson,
) : RoutingApiRepository {

    /**
     * Resolved only on the first offline fallback, so online-only use never creates the engine.
     */
    private val offlineEngine by lazy { offlineEngineProvider.get() }

    override suspend fun fetchRoute(
        routingRequest: RouteRequestParams,
        routingType: RoutingType,
        offlineLogger: OfflineLogger?,
        checkOfflineRoute: Boolean,
    ): RoutesInfo? {

        offlineLogger?.log("RouteRequest", gson.toJson(routingRequest))
        try {
            val routeResponse =
                remoteApi.fetchRoute(requestMapper.toQueryParams(routingRequest), routingType)
            offlineLogger?.log("routeResponse", routeResponse)

            return routeResponse.toRoutesInfo(isNetworkAvailable = true)
        } catch (error: Exception) {
            offlineLogger?.log("RouteResponseFail", error.message)
            // Only fall back to offline routing when allowed and the failure is not a NetworkException.
            if (!checkOfflineRoute || error is NetworkException) {
                throw error
            }
            val offlineRouteResponse = try {
                fetchRouteOffline(routingRequest, routingType, offlineLogger)
            } catch (offlineError: RoutingException) {
                // The offline error's message is reported, with the remote error kept as the
                // cause.
                throw RoutingException(offlineError.message ?: "No internet connection", error)
            }

            return offlineRouteResponse
        }
    }

    /**
     * Reads a routing reply, either wrapped ("res" holding "data" and the session fields) or the
     * bare data object, into a RoutesInfo: the routes, the zone totals, the re-navigate block and
     * a header telling whether the route came from the server.
     */
    private fun String.toRoutesInfo(isNetworkAvailable: Boolean): RoutesInfo {
        val root = JSONObject(this)
        val res = root.optJSONObject("res")
        val data = res?.optJSONObject("data") ?: root
        val state = data.optString("s", "")
        if (state != "Ok") {
            throw ChainedException("Routing response - state: $state", null)
        }
        val header = JSONObject()
            .put("x", isNetworkAvailable)
            .put("sessionData", res?.optString("sessionData", "") ?: "")
            .put("sessionId", res?.optString("sessionId", "") ?: "")
            .put("v", data.optString("v", ""))
        val routes = data.getJSONArray("r")
        for (i in 0 until routes.length()) {
            routes.optJSONObject(i)?.let { decodeRoute(it) }
        }
        val info = JSONObject()
            .put("header", header)
            .put("totals", data)
            .put("r", routes)
        res?.optJSONObject("autoReNavigateData")?.let { info.put("autoReNavigateData", it) }
        return gson.fromJson(info.toString(), RoutesInfo::class.java)
    }

    /**
     * The reply sends its texts and numbers as Base64 text and each step's geometry with its end
     * characters swapped around the Base64; the RoutesInfo models hold them plain. A text that
     * does not decode becomes empty and a number 0, as RouteResponseParser reads them. A leg's
     * node list ("a": {"nodes": [...]}) becomes the list of node ids the models take.
     */
    private fun decodeRoute(route: JSONObject) {
        route.put("ds", decodeText(route, "ds"))
        route.put("du", decodeText(route, "du").toDoubleOrNull()?.toInt() ?: 0)
        val legs = route.optJSONArray("lg") ?: return
        for (i in 0 until legs.length()) {
            val leg = legs.optJSONObject(i) ?: continue
            leg.put("s", decodeText(leg, "s"))
            leg.put("rd", decodeText(leg, "rd").toIntOrNull() ?: 0)
            leg.put("du", decodeText(leg, "du").toIntOrNull() ?: 0)
            leg.optJSONObject("a")?.let { holder ->
                val ids = holder.optJSONArray("nodes")
                val nodes = JSONArray()
                for (j in 0 until (ids?.length() ?: 0)) {
                    nodes.put(JSONObject().put("id", ids!!.getLong(j)))
                }
                leg.put("a", nodes)
            }
            val steps = leg.optJSONArray("st") ?: continue
            for (j in 0 until steps.length()) {
                val step = steps.optJSONObject(j) ?: continue
                step.put("rd", decodeText(step, "rd").toIntOrNull() ?: 0)
                step.put("du", decodeText(step, "du").toIntOrNull() ?: 0)
                // A step without a lane threshold gets 500, as RouteResponseParser gives it.
                step.put("lt", step.optInt("lt", 500))
                for (key in listOf("ds", "y", "n", "pr", "su", "p", "rn")) {
                    step.put(key, decodeText(step, key))
                }
                val geometry = step.optString("g", "")
                step.put("g", if (geometry.length < 2) "" else try {
                    PolylineEncoding.decodeBase64(geometry)
                } catch (e: RuntimeException) {
                    ""
                })
            }
        }
    }

    private fun decodeText(json: JSONObject, key: String): String = try {
        String(Base64.decode(json.optString(key, ""), Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        ""
    }

    override suspend fun fetchRouteOffline(
        routingRequest: RouteRequestParams,
        routingType: RoutingType,
        offlineLogger: OfflineLogger?,
    ): RoutesInfo? {
        try {
            val routeResponse = withContext(Dispatchers.Default) {
                offlineEngine.computeRoute(
                    requestMapper.toQueryParams(routingRequest),
                    routingType.toCosting(),
                )
            }

            offlineLogger?.log("OfflineRouteResponse", routeResponse)
            return routeResponse.toRoutesInfo(isNetworkAvailable = false)
        } catch (offlineError: Exception) {
            offlineLogger?.log("OfflineRouteResponseFail", offlineError.message)
            // Every offline failure becomes a RoutingException, which the caller's catch turns
            // into the final error.
            throw RoutingException(offlineError.message ?: "No internet connection")
        }
    }

    /**
     * The offline engine's costing for each travel mode.
     */
    private fun RoutingType.toCosting(): String = when (this) {
        RoutingType.CAR -> "auto"
        RoutingType.MOTORCYCLE -> "motorcycle"
        RoutingType.BICYCLE -> "bicycle"
        RoutingType.PEDESTRIAN -> "pedestrian"
        RoutingType.BUS -> "bus"
    }
}
