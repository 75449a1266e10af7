/*
 * Domain contract for the unfollow panel. It takes the route's total distance and duration and the
 * traveled progress, and publishes remaining info as a nullable observable.
 */
package org.zenvevex.belrotro.unfollowpanel.domain.model

import org.zenvevex.belrotro.core.common.Observable
import navigation.RemainingInfo

interface UnfollowPanelModel {
    fun initializeWithRoute(
        routeDistance: Double,
        routeDuration: Double
    )
    fun updateProgress(
        traveledDistance: Double,
        traveledDuration: Double
    )
    val remainingInfoObservable: Observable<RemainingInfo?>

}
