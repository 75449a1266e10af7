package org.zenvevex.belrotro.datatracker.data

import org.zenvevex.belrotro.datatracker.domain.LocationDataTracker
import org.zenvevex.belrotro.logger.offlineLogger.OfflineLogger
import travel.TraveledNodesData
import unnamed.Clock
import unnamed.Coordinate4326
import unnamed.NavigatorLocation

/**
 * Records the user's fixes and navigation progress at most once per [sendIntervalMillis], with the
 * activity last detected, as lines of the offline log (tag "LocationData").
 */
class LocationDataTrackerImpl(
    private val clock: Clock,
    private val offlineLogger: OfflineLogger,
    private val sendIntervalMillis: Long
) : LocationDataTracker {

    /** 0 until the first record, so the first check always passes. */
    @Volatile
    private var lastSendTime = 0L

    @Volatile
    private var activity = "unknown"

    /** Set by notifyRouteChanged and written with the next progress record. */
    @Volatile
    private var routeChanged = false

    override fun isDataSendIntervalPassed(): Boolean =
        clock.now() - lastSendTime >= sendIntervalMillis

    override fun sendLocationData(locationInfo: NavigatorLocation, mRawLocationInfo: NavigatorLocation?) {
        send("location=" + describe(locationInfo) + " raw=" + mRawLocationInfo?.let { describe(it) })
    }

    override fun sendNavigationProgressData(
        locationInfo: NavigatorLocation,
        networkLocationInfo: NavigatorLocation?,
        snappedLocation: Coordinate4326?,
        traveledNodesData: TraveledNodesData?,
        traveledDistance: Double?,
        distanceToStep: Double?,
        rerouteSequence: Int
    ) {
        val changed = synchronized(this) { routeChanged.also { routeChanged = false } }
        send(
            "location=" + describe(locationInfo) +
                " network=" + networkLocationInfo?.let { describe(it) } +
                " snapped=" + snappedLocation?.let { "${it.lat},${it.lng}" } +
                " nodes=" + traveledNodesData?.nodeIds +
                " traveled=" + traveledDistance +
                " toStep=" + distanceToStep +
                " reroute=" + rerouteSequence +
                " routeChanged=" + changed
        )
    }

    override fun notifyRouteChanged() {
        synchronized(this) { routeChanged = true }
    }

    /**
     * Keeps the activity recognition's latest guess; it goes with every record after it.
     */
    override fun setDetectedActivity(activityTypeCopy: Int, i: Int) {
        activity = "$activityTypeCopy:$i"
    }

    private fun send(data: String) {
        lastSendTime = clock.now()
        offlineLogger.log("LocationData", "$data activity=$activity")
    }

    private fun describe(location: NavigatorLocation): String =
        "${location.coordinate.lat},${location.coordinate.lng},${location.accuracy},${location.time}"
}
