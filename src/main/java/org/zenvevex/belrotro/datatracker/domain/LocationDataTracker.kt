package org.zenvevex.belrotro.datatracker.domain

import travel.TraveledNodesData
import unnamed.Coordinate4326
import unnamed.Location2

/**
 * Location fixes and navigation progress are reported separately.
 */
interface LocationDataTracker {

    fun sendLocationData(
        locationInfo: Location2,
        mRawLocationInfo: Location2?,
    )

    /**
     * Network fix, snapped point and traveled data may be null; rerouteSequence is always
     * required.
     */
    fun sendNavigationProgressData(
        locationInfo: Location2,
        networkLocationInfo: Location2?,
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
