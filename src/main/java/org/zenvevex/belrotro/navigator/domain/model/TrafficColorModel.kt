/*
 * Declares traffic color handling. Route updates feed it, and the colors and their valid time are
 * read through observables. Two suspend functions schedule a delayed update and a delayed
 * invalidation; the first takes an interval in milliseconds, the second a delay.
 */
package org.zenvevex.belrotro.navigator.domain.model

import routing.TrafficColor2
import navigation.NavigationRouteUpdate
import org.zenvevex.belrotro.core.common.Observable

interface TrafficColorModel {
    val trafficColorsObservable: Observable<List<TrafficColor2>>
    val trafficColorValidTimeObservable: Observable<Long>
    fun updateTrafficColorIntervalObservable(): Observable<Long>

    fun navigationRouteUpdated(navigatorRoute: NavigationRouteUpdate)
    suspend fun startDelayedTrafficColorUpdate(periodicUpdateIntervalInMilliSeconds: Long)
    suspend fun startDelayedInvalidateTrafficColor(delay: Long)
    fun offlineLog(tag: String, message: String)
}
