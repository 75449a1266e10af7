/*
 * Repository contract for takeovers. It fetches takeover responses, banner image files and
 * messages, and it sends usage reports. It also holds takeover state: snapped takeovers,
 * observable candidate and active takeovers and the active message, the rerouting flag, location
 * status, routing session id and the location where the active takeover was seen.
 */
package org.zenvevex.belrotro.takeover.domain.repository

import org.zenvevex.belrotro.routing.RoutingType
import snapping.SnappedTakeover
import takeoverapi.TakeoverResponse
import usage.TakeoverUsageRequest
import java.io.File
import unnamed.ActiveTakeover
import org.zenvevex.belrotro.core.common.Observable
import unnamed.Coordinate4326
import unnamed.LocationStatus

interface TakeoverRepository {
    /**
     * Nullable map keyed by Int, while updateSnappedTakeovers accepts a list;
     * clearSnappedTakeovers sits alongside as a separate call.
     */
    val snappedTakeovers: Map<Int, SnappedTakeover>?
    val candidateTakeoverObservable: Observable<SnappedTakeover>
    val activeTakeoverObservable: Observable<ActiveTakeover>
    val activeMessageObservable: Observable<String>
    val activeTakeoverSeenLocation: Coordinate4326?
    val locationStatus: LocationStatus?
    val routingSessionId: String?

    suspend fun fetchTakeovers(
        routeCoordinates: List<Coordinate4326>,
        routingType: RoutingType,
        isDriver: Boolean,
        routingSessionId: String
    ): TakeoverResponse?
    suspend fun fetchImageFile(url: String): File?
    suspend fun fetchMessage(url: String): String?
    fun sendTakeoverUsage(takeoverUsageRequest: TakeoverUsageRequest)
    fun clearSnappedTakeovers()
    /**
     * Suspends, so prefetching banners for the given takeovers has to run inside a coroutine.
     */
    suspend fun prefetchTakeoversBanners(snappedTakeovers: List<SnappedTakeover>)
    /**
     * The nullable parameters here and in updateActiveTakeover, updateActiveTakeoverSeenLocation
     * and updateActiveMessage let callers pass null.
     */
    fun updateCandidateTakeover(snappedTakeover: SnappedTakeover?)
    fun updateActiveTakeover(activeTakeover: ActiveTakeover?)
    fun isRerouting(): Boolean
    fun updateIsRerouting(isRerouting: Boolean)
    fun updateLocationStatus(locationStatus: LocationStatus)
    fun updateRoutingSessionId(routingSessionId: String)
    fun updateActiveTakeoverSeenLocation(coordinate2: Coordinate4326?)
    fun increaseShowCount(numberActiveBanner: Int)
    fun updateActiveMessage(message: String?)
    fun updateSnappedTakeovers(snappedTakeovers: List<SnappedTakeover>)
}
