/*
 * Holds reroute state: the latest route update request reason, the route setting, a reroute
 * sequence counter and the last route update time. It also exposes observables that trigger online
 * and periodic route checks.
 */
package org.zenvevex.belrotro.navigator.domain.repository

import setting.RouteSetting
import org.zenvevex.belrotro.core.common.Observable
import reroute.RouteUpdateRequestReason

interface RerouteRepository {
    val routeUpdateReasonObservable: Observable<RouteUpdateRequestReason>
    val triggerOnlineRouteCheckObservable: Observable<Unit>
    val triggerPeriodicRouteCheckObservable: Observable<Int>

    val rerouteSequence: Int
    fun incrementRerouteSequence()
    fun resetRerouteSequence()

    val routeSetting: RouteSetting
    fun updateRouteSetting(setting: RouteSetting)

    val lastRouteUpdateTime: Long
    /**
     * Takes no argument, so the implementation chooses the time that gets recorded.
     */
    fun updateRouteUpdateTime()
    fun updateRouteRequestReason(reason: RouteUpdateRequestReason)

    fun triggerOnlineRouteCheck()
    fun triggerPeriodicRouteCheck(intervalInSeconds: Int)
}
