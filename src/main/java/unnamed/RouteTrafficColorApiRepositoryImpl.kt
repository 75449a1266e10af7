package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrotro.routing.model.RouteNodes
import org.belrotro.routing.model.RouteNodesRequest
import org.belrotro.routing.model.TrafficColorItem
import org.belrotro.routing.model.TrafficColorParams
import org.belrotro.routing.network.api.RouteTrafficColorServiceApi
import org.json.JSONObject
import org.zenvevex.belrotro.routing.trafficcolor.domain.repository.RouteTrafficColorApiRepository
import vs.ColorValue

class RouteTrafficColorApiRepositoryImpl(
    private val api: RouteTrafficColorServiceApi,
) : RouteTrafficColorApiRepository {
    override suspend fun fetchRouteTrafficColor(
        networkVersion: String,
        nodes: List<RouteNodesRequest>,
    ): TrafficColorResult? = withContext(Dispatchers.IO) {
        // The version and nodes go into one request; the reply is checked as every routing reply.
        val response = api.getRouteTrafficColor(
            TrafficColorParams(
                networkVersion,
                nodes.map { RouteNodes(it.id, it.nodes) },
            ),
        ).blockingFirst()
        RoutingResponseParser<TrafficColorResult>(response).parseResponse { _, body ->
            val res = JSONObject(body).getJSONObject("res")
            TrafficColorResult(parseItems(res), res.optInt("expireAfterSecond", 0))
        }
    }

    /**
     * res.data holds one entry per route, {"id", "data": {"count", "color": {"0": c, ...}}}, as
     * TrafficColorParser reads it. Each item gets the colours at indices 0 to count - 1, a missing one
     * as null, which CreateTrafficColorUseCase draws in the default colour.
     */
    private fun parseItems(res: JSONObject): List<TrafficColorItem> {
        val routes = res.getJSONArray("data")
        return (0 until routes.length()).map { i ->
            val route = routes.getJSONObject(i)
            val data = route.getJSONObject("data")
            val count = data.getInt("count")
            val color = data.optJSONObject("color")
            val colors = (0 until count).map { index ->
                val key = index.toString()
                if (color != null && color.has(key)) ColorValue(color.getInt(key)) else null
            }
            TrafficColorItem(route.getInt("id"), count, colors)
        }
    }
}
