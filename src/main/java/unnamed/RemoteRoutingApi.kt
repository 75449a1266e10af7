package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.zenvevex.belrotro.routing.RoutingType

/**
 * The routing server: posts a route request's form fields to the service of its travel mode and
 * gives back the reply's JSON once the reply says it holds a route (res.error 0).
 */
class RemoteRoutingApi(private val context: Context) {
    suspend fun fetchRoute(query: Map<String, String>, routingType: RoutingType): String =
        withContext(Dispatchers.IO) {
            val clients = ApiClients.from(context)
            // The bus is routed as a car; the motorcycle posts to the car path with its dataset.
            val call = when (routingType) {
                RoutingType.CAR, RoutingType.BUS -> clients.routeApi.getCarRoute(query)
                RoutingType.MOTORCYCLE -> clients.routeApi.getMotorcycleRoute(query)
                RoutingType.BICYCLE -> clients.bicycleApi.getBicycleRoute(query)
                RoutingType.PEDESTRIAN -> clients.pedestrianApi.getPedestrianRoute(query)
            }
            val response = call.blockingGet()
            if (!response.isSuccessful) {
                // 406 is the server's answer when it finds no way between the points.
                throw if (response.code() == 406) {
                    NetworkException(response.code(), response.message())
                } else {
                    HttpException(response.code(), response.message())
                }
            }
            val body = response.body()?.use { it.string() }
                ?: throw ChainedException("Routing response - body is null", null)
            val res = JSONObject(body).getJSONObject("res")
            // Only 0 counts as success. 1 carries the server's message as the error text.
            when (val error = res.getInt("error")) {
                0 -> body
                1 -> throw ChainedException(res.getJSONArray("message").getString(0), null)
                else -> throw ChainedException("Routing response - JSON error code: $error", null)
            }
        }
}
