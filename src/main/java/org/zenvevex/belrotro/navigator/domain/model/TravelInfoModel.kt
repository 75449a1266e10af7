package org.zenvevex.belrotro.navigator.domain.model

import org.zenvevex.belrotro.navigator.model.NavigatorStopReason
import travel.TravelInfo
import geo.GeoPoint

interface TravelInfoModel {
    /**
     * Destination and traveled distance are nullable; implementations must accept missing values.
     */
    fun navigationRouteUpdated(
        destinationCoordinate: GeoPoint? ,
    )
    fun onNavigationProgressChanged(
        traveledDistance: Double?,
    )
    fun stop(navigatorStopReason: NavigatorStopReason)
    fun sendTravelInfo(travelInfo: TravelInfo)
}
