/*
 * Storage contract behind the unfollow panel. It holds route distance and duration through paired
 * getters and setters, and publishes remaining info, whose observed value is nullable although
 * updates accept only non-null info.
 */
package org.zenvevex.belrotro.unfollowpanel.domain.repository

import org.zenvevex.belrotro.core.common.Observable
import navigation.RemainingInfo

interface UnfollowPanelRepository {
    val remainingInfoObservable: Observable<RemainingInfo?>

    fun getRouteDistance(): Double

    fun getRouteDuration(): Double

    fun updateRemainingInfo(remainingInfo: RemainingInfo)

    fun updateRouteDistance(distance: Double)

    fun updateRouteDuration(duration: Double)
}
