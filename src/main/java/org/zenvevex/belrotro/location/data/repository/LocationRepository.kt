/*
 * Sorts incoming Android locations into accepted or ignored and reports each one to a listener.
 * onLocationReceived wraps a fix in a LocationExtra with its receipt time and converted
 * coordinate, passes mock fixes straight through and reports network fixes separately. It then
 * asks the current strategy to decide. Under a fused strategy, the first fused fix and the first
 * GPS fix feed a GpsCorruptedTimeDetector. The detector's verdict becomes a reliability state that
 * is sent to the listener and used in later decisions.
 */
package org.zenvevex.belrotro.location.data.repository

import android.location.Location

import strategy.FusedLocationConfigStrategy
import strategy.LocationConfigStrategy

import provider.LocationProvider

import org.belrotro.utils.model.LocationExtra
import org.zenvevex.core.common.util.SystemTime
import org.zenvevex.belrotro.core.util.CoordinateConverter
import org.zenvevex.belrotro.location.spoof.GpsCorruptedTimeDetector

import unnamed.Coordinate4326

class LocationRepository(private val listener: LocationRepositoryListener, private val coordinateConverter: CoordinateConverter) {
    /**
     * Set only through updateLocationConfigStrategy; reading it earlier throws
     * UninitializedPropertyAccessException, which mock fixes avoid by returning before any access.
     */
    private lateinit var locationConfigStrategy: LocationConfigStrategy


    private var systemTime: SystemTime = DefaultSystemTime()
    private var gpsLocation: Location? = null
    private var fusedLocation: Location? = null
    /**
     * Stays 0 until the detector first reports, then becomes 1 for a sound result or 2 for a
     * corrupted one.
     */
    private var fusedReliabilityState = 0
    private val gpsCorruptedTimeDetector = GpsCorruptedTimeDetector(
        object : GpsCorruptedTimeDetector.DetectGpsElapsedTimeCorruptListener {
            override fun onDetectGpsElapsedTimeCorrupted(isFake: Boolean) {
                updateReliabilityState(isFake)
            }
        }
    )

    private fun processIfFusedStrategy(locationExtra: LocationExtra) {
        if (locationConfigStrategy is FusedLocationConfigStrategy) {
            storeProviderLocation(locationExtra)
        }
    }

    // Keeps the first fused and GPS fixes; the two are compared whenever one of them is newly stored
    private fun storeProviderLocation(locationExtra: LocationExtra) {
        // Stored fixes are never cleared, so the detector runs at most twice. For example, a fused
        // fix arriving first gives checkLocations(fused, null), the first GPS fix then gives
        // checkLocations(fused, gps), and later fixes change nothing.
        var shouldCheckGpsTime = false

        when (locationExtra.type) {
            LocationProvider.FUSED.value -> {
                if (fusedLocation == null) {
                    shouldCheckGpsTime = true
                    fusedLocation = locationExtra.location
                }
            }

            LocationProvider.GPS.value -> {
                if (gpsLocation == null) {
                    shouldCheckGpsTime = true
                    gpsLocation = locationExtra.location
                }
            }

            else -> {}
        }

        if (shouldCheckGpsTime) {
            gpsCorruptedTimeDetector.checkLocations(fusedLocation, gpsLocation)
        }

    }

    private fun updateReliabilityState(isCorrupted: Boolean) {
        fusedReliabilityState = if (isCorrupted) 2 else 1
        listener.onDetectFusedReliabilityState(fusedReliabilityState)
    }

    fun onLocationReceived(rawLocation: Location, provider: LocationProvider) {
        // The timestamp is the receipt time from systemTime, not the fix's own time.
        val locationExtra =
            LocationExtra(rawLocation, provider.value, systemTime.currentTimeMillis())
        locationExtra.coordinate3857 =
            coordinateConverter.to3857(
                Coordinate4326(
                    rawLocation.latitude,
                    rawLocation.longitude
                )
            )
        // Mock fixes skip the network report, the fused check and the strategy.
        if (provider == LocationProvider.MOCK) {
            listener.onProvidedLocationResult(locationExtra)
            return
        }

        // There is no return here, so network fixes also go through the acceptance check below.
        if (provider == LocationProvider.NETWORK) {
            listener.updateNetworkLocation(locationExtra)
        }

        processIfFusedStrategy(locationExtra)

        // The decision uses the reliability state as it is now, which is still 0 if the detector
        // has not yet reported.
        if (locationConfigStrategy.isLocationAccepted(locationExtra, fusedReliabilityState)) {
            listener.onProvidedLocationResult(locationExtra)
        } else {
            listener.onLocationIgnored(locationExtra)
        }
    }

    fun updateLocationConfigStrategy(locationConfigStrategy: LocationConfigStrategy) {
        this.locationConfigStrategy = locationConfigStrategy
    }

    interface LocationRepositoryListener {
        fun onProvidedLocationResult(location: LocationExtra?)
        fun onLocationIgnored(location: LocationExtra?)
        fun updateNetworkLocation(mRawNetworkLocation: LocationExtra?)
        fun onDetectFusedReliabilityState(fusedLocationMode: Int)
    }

    /**
     * Overrides nothing, so currentTimeMillis comes from a default body in SystemTime.
     */
    private class DefaultSystemTime : SystemTime

}
