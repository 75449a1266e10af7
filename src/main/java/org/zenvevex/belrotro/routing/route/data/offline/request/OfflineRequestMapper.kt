/*
 * Turns a route request into a JSON routing request string for offline routing. fromRoutingRequest
 * writes the costing, pedestrian options, zone id, toll flag and location list into instance
 * fields, and toJson then serializes those fields through the injected Gson as one map. Because
 * the state lives in fields, toJson and getLocation report whatever the last fromRoutingRequest
 * call left, or the field defaults before any call.
 */
package org.zenvevex.belrotro.routing.route.data.offline.request

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import route.RouteMode
import route.RouteRequest
import org.zenvevex.belrotro.routing.RoutingType

class OfflineRequestMapper(private val gson: Gson) {

    /**
     * Null until fromRoutingRequest runs; after that it holds the origin first, then any waypoints
     * in order, then the destination last.
     */
    private var locations: List<Location>? = null
    /**
     * Only the pedestrian branch of setCostingOptions adds entries; keyed by costing name, then
     * option name.
     */
    private val costingOptions = HashMap<String, HashMap<String, String>>()
    /**
     * Starts as the car costing "auto" and is replaced on every fromRoutingRequest call.
     */
    private var costing = Costing.CAR.type
    private var id: String? = null
    /**
     * One instance reused across calls; setDirectionsOptions changes its toll flag in place.
     */
    private var directionsOptions = DirectionsOptions()

    fun fromRoutingRequest(
        routeRequest: RouteRequest,
        routingType: RoutingType,
        isZoneValid: Boolean,
        isTrafficAreaZoneValid: Boolean
    ): String {
        // None of these steps reads another step's field, so only toJson has to run last.
        costing = routingType.toCosting().type
        setCostingOptions(routingType)
        setZones(
            isZoneValid,
            isTrafficAreaZoneValid
        )
        setDirectionsOptions(routeRequest.avoidTolls)
        setLocations(buildLocations(routeRequest))
        return toJson()
    }

    private fun buildLocations(routeRequest: RouteRequest): List<Location> {
        val result = mutableListOf<Location>()

        // While rerouting, start from the user's current position and heading when known
        val origin =
            if (routeRequest.mode != RouteMode.ALTER_ROUTE && routeRequest.mode != RouteMode.NAVIGATION_PERIODIC_ROUTE_CHECK) {
                routeRequest.origin
            } else {
                routeRequest.userLocation ?: routeRequest.origin
            }
        // Follows the same mode split but has no fallback: while rerouting it is userBearing even
        // when the origin fell back to routeRequest.origin.
        val bearing =
            if (routeRequest.mode != RouteMode.ALTER_ROUTE && routeRequest.mode != RouteMode.NAVIGATION_PERIODIC_ROUTE_CHECK) {
                routeRequest.originBearing
            } else {
                routeRequest.userBearing
            }

        // With bearing 90 this gives heading 90 and radius 45; with no bearing it gives heading -1
        // and radius 0. isBreakPoint picks "break", otherwise "through".
        result.add(
            Location(
                lat = origin.latitude,
                lon = origin.longitude,
                bearing = bearing ?: -1f,
                type = if (routeRequest.isBreakPoint) "break" else "through",
                radius = if (bearing != null) 45 else 0
            )
        )

        // A null waypoint list adds nothing. Waypoints and the destination keep the defaults
        // heading -1, type "break" and radius 0.
        routeRequest.waypoints?.forEach { waypoint ->
            result.add(
                Location(
                    lat = waypoint.latitude,
                    lon = waypoint.longitude
                )
            )
        }

        result.add(
            Location(
                lat = routeRequest.destination.latitude,
                lon = routeRequest.destination.longitude
            )
        )

        return result
    }

    private fun setLocations(locations: List<Location>) {
        this.locations = locations
    }

    private fun setCostingOptions(routingType: RoutingType) {
        // Other routing types add nothing here.
        if (routingType == RoutingType.PEDESTRIAN) {
            val stepPenalty = HashMap<String, String>()

            stepPenalty["step_penalty"] = "0"

            costingOptions["pedestrian"] = stepPenalty
        }
    }

    private fun setDirectionsOptions(isTollEnabled: Boolean) {
        // The caller passes routeRequest.avoidTolls, so avoiding tolls writes use_tolls "0" and
        // not avoiding them writes "1".
        directionsOptions.useTolls = if (isTollEnabled) "0" else "1"
    }

    private fun setZones(isZoneValid: Boolean, isTrafficAreaZoneValid: Boolean) {
        // Both flags give "WITH_TRAFFIC_AREA_RESTRICTION&ODD_AND_EVEN", with the traffic area
        // first; neither flag gives a null id.
        this.id = when {
            isZoneValid && isTrafficAreaZoneValid -> {
                ID_TRAFFIC_AREA_RESTRICTION + "&" + ID_ODD_AND_EVEN
            }
            isZoneValid -> {
                ID_ODD_AND_EVEN
            }
            isTrafficAreaZoneValid -> {
                ID_TRAFFIC_AREA_RESTRICTION
            }
            else -> null
        }
    }

    fun getLocation(): List<Location>? {
        return locations
    }

    /**
     * Reads the fields as they stand, so before any fromRoutingRequest call the map holds "auto",
     * a null id and null locations.
     */
    fun toJson(): String = gson.toJson(
        mapOf(
            "costing" to costing,
            "costing_options" to costingOptions,
            "id" to id,
            "locations" to locations,
            "directions_options" to directionsOptions,
            "shape_format" to DEFAULT_SHAPE_FORMAT
        )
    )

    /**
     * An exhaustive when, so a new RoutingType constant will not compile until it is mapped to a
     * Costing.
     */
    private fun RoutingType.toCosting(): Costing {
        return when (this) {
            RoutingType.CAR -> Costing.CAR
            RoutingType.BUS -> Costing.BUS
            RoutingType.BICYCLE -> Costing.BICYCLE
            RoutingType.PEDESTRIAN -> Costing.PEDESTRIAN
            RoutingType.MOTORCYCLE -> Costing.MOTORCYCLE
        }
    }

    /**
     * type is the string sent under "costing"; CAR maps to "auto".
     */
    enum class Costing(val type: String) {
        CAR("auto"),
        MOTORCYCLE("motorcycle"),
        BICYCLE("bicycle"),
        PEDESTRIAN("pedestrian"),
        BUS("bus")
    }

    data class DirectionsOptions(val format: String = "osrm", @SerializedName("use_tolls") var useTolls: String = "0")

    /**
     * bearing is serialized as "heading". buildLocations writes -1 when no bearing is known.
     */
    data class Location(
        val lat: Double,
        val lon: Double,
        @SerializedName("heading") val bearing: Float = -1f,
        val type: String = "break",
        val radius: Int = 0
    )

    companion object {
        private const val DEFAULT_SHAPE_FORMAT = "polyline5"
        private const val ID_TRAFFIC_AREA_RESTRICTION = "WITH_TRAFFIC_AREA_RESTRICTION"
        private const val ID_ODD_AND_EVEN = "ODD_AND_EVEN"
    }
}
