/*
 * Declares a travel-info lifecycle. Route updates supply an optional destination coordinate,
 * progress supplies an optional traveled distance, stop takes a reason, and sendTravelInfo passes
 * a TravelInfo on.
 */
package org.zenvevex.belrotro.navigator.domain.model

import org.zenvevex.belrotro.navigator.model.NavigatorStopReason
import travel.TravelInfo
import unnamed.Coordinate4326

interface TravelInfoModel {
    fun navigationRouteUpdated(
        destinationCoordinate: Coordinate4326? ,
    )
    fun onNavigationProgressChanged(
        traveledDistance: Double?,
    )
    fun stop(navigatorStopReason: NavigatorStopReason)
    fun sendTravelInfo(travelInfo: TravelInfo)
}
