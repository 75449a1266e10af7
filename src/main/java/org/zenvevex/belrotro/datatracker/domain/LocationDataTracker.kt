/*
 * Defines how location and navigation progress data are reported. A plain send takes a location
 * and an optional raw one. A progress send adds optional network, snapped, traveled-node and
 * distance values plus a reroute sequence. It also declares a send-interval check and hooks for
 * route changes and detected activity.
 */
package org.zenvevex.belrotro.datatracker.domain

import travel.TraveledNodesData
import unnamed.Coordinate4326
import unnamed.NavigatorLocation

interface LocationDataTracker {

    fun sendLocationData(
        locationInfo: NavigatorLocation,
        mRawLocationInfo: NavigatorLocation?,
    )

    fun sendNavigationProgressData(
        locationInfo: NavigatorLocation,
        networkLocationInfo: NavigatorLocation?,
        snappedLocation: Coordinate4326?,
        traveledNodesData: TraveledNodesData?,
        traveledDistance: Double?,
        distanceToStep: Double?,
        rerouteSequence: Int
    )

    fun isDataSendIntervalPassed(): Boolean


    fun notifyRouteChanged()

    fun setDetectedActivity(activityTypeCopy: Int, i: Int)
}
