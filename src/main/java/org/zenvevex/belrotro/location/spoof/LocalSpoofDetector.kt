/*
 * Decides whether each incoming fix is spoofed by combining a network check and a distance check,
 * and consults area patterns only when the combined verdict is spoofed. detectAndRecord runs
 * detectSpoof and files the fix into a history of up to ten valid fixes or a list of up to fifty
 * spoofed ones. The valid history feeds later distance checks. tryRecoverValidLocation records
 * each new fix in the network detector and sets lastLocation, which the filter and pattern checks
 * read. Callers pass in the previous SpoofInfo rather than this class storing it.
 */
package org.zenvevex.belrotro.location.spoof

import spoofmodel.LocationSource
import spoofmodel.SpoofStatus
import locationfilter.LocationFilter
import distancespoof.SpoofDetectorByDistance
import java.util.LinkedList
import networkspoof.SpoofDetectorByNetwork
import org.belrotro.utils.model.LocationExtra
import spoofconfig.SpoofConfig
import spoofinfo.SpoofInfo
import spoofpattern.PatternChecker
import spoofpattern.PatternMatch
import timesource.TimeSource

class LocalSpoofDetector(
    private val patternChecker: PatternChecker,
    private val spoofDetectorByNetwork: SpoofDetectorByNetwork,
    private val spoofDetectorByDistance: SpoofDetectorByDistance
) {


    /**
     * Where the current spoofed run began according to the area pattern; it is handed to the
     * distance detector and replaced or cleared after each detectSpoof.
     */
    private var spoofStartLocation: LocationExtra? = null
    /**
     * Previous fix, set only by tryRecoverValidLocation; the filter and pattern checker compare
     * against it, and it stays null until that method first runs.
     */
    private var lastLocation: LocationExtra? = null
    /**
     * Non-spoofed fixes, newest first, capped at MAX_VALID_LOCATIONS; the distance detector reads
     * it.
     */
    private var validLocationsHistory = LinkedList<LocationExtra>()
    /**
     * Spoofed fixes, newest first, capped at 50; nulls are accepted.
     */
    private var recentLocations = LinkedList<LocationExtra?>()

    /**
     * A null config leaves every detector setting as it was; otherwise all values are pushed at
     * once.
     */
    fun applyConfig(spoofConfig: SpoofConfig?) {
        spoofConfig?.let {
            patternChecker.setPatterns(it.patterns)
            spoofDetectorByNetwork.setTimeout(it.timeout)
            spoofDetectorByNetwork.setThreshold(it.threshold)
            spoofDetectorByNetwork.setCount(it.count)
            spoofDetectorByNetwork.setEnabled(it.enabled)
            spoofDetectorByNetwork.setLimit(it.limit)
            spoofDetectorByNetwork.setDelay(it.delay)
            spoofDetectorByDistance.setDistanceA(it.distanceA)
            spoofDetectorByDistance.setDistanceB(it.distanceB)
            spoofDetectorByDistance.setDistanceC(it.distanceC)
            spoofDetectorByDistance.setDistanceD(it.distanceD)
            spoofDetectorByDistance.setDistanceE(it.distanceE)
            spoofDetectorByDistance.setDistanceF(it.distanceF)
            spoofDetectorByDistance.setDistanceG(it.distanceG)
            spoofDetectorByDistance.setDistanceH(it.distanceH)
            spoofDetectorByDistance.setDistanceI(it.distanceI)
        }
    }

    /**
     * Adding a 51st entry drops the oldest, so the list never exceeds 50.
     */
    private fun addRecentLocation(rawLocation: LocationExtra?) {
        recentLocations.addFirst(rawLocation)
        if (recentLocations.size > 50) {
            recentLocations.removeLast()
        }
    }

    /**
     * Null is ignored; once the history holds 10, each add evicts the oldest entry from the tail.
     */
    private fun addValidLocation(location: LocationExtra?) {
        if (location == null) return
        validLocationsHistory.addFirst(location)
        if (validLocationsHistory.size > MAX_VALID_LOCATIONS) {
            validLocationsHistory.removeLast()
        }
    }

    /**
     * Files the fix by the combined verdict, so only non-spoofed fixes reach the history used by
     * later distance checks.
     */
    fun detectAndRecord(rawLocation: LocationExtra, lastSpoofInfo: SpoofInfo?): SpoofInfo {
        val spoofInfo = detectSpoof(rawLocation, lastSpoofInfo)
        if (!spoofInfo.isSpoofed) {
            addValidLocation(rawLocation)
        } else {
            addRecentLocation(rawLocation)
        }
        return spoofInfo
    }

    private fun updateSpoofStartLocation(
        isSpoofed: Boolean,
        isOldSpoofedByNetworkAndDistance: Boolean,
        rawLocation: LocationExtra
    ) {
        // When the pattern says spoofed and the previous info was not flagged, the start moves to
        // this fix. When the previous info was flagged, the earlier start is kept. A non-pattern
        // result clears it.
        if (isSpoofed) {
            if (!isOldSpoofedByNetworkAndDistance) {
                spoofStartLocation = rawLocation
            }
        }else{
            spoofStartLocation = null
        }
    }

    fun detectSpoof(rawLocation: LocationExtra, lastSpoofInfo: SpoofInfo?): SpoofInfo {
        // Network runs first because its status is an input to the distance check.
        val isSpoofedByNetwork = spoofDetectorByNetwork.check(rawLocation)
        // The distance check still sees the start location from the previous call, because it is
        // updated only at the end.
        val isSpoofedByDistance =
            detectSpoofByDistance(rawLocation, isSpoofedByNetwork, lastSpoofInfo, spoofStartLocation)

        var areaPatternMatch = PatternMatch(false, null)
        val isOldSpoofedByNetworkAndDistance = lastSpoofInfo?.isSpoofedByNetworkAndDistance?:false
        val isSpoofed = isSpoofedOverall(isSpoofedByDistance, isSpoofedByNetwork,lastSpoofInfo)

        // Otherwise the match stays false with no area name, which also clears spoofStartLocation
        // below.
        if (isSpoofed) {
             areaPatternMatch = patternChecker.match(rawLocation, lastLocation)
        }

        val spoofInfo = buildSpoofInfo(
            areaPatternMatch.isSpoofed,
            isSpoofed,
            isSpoofedByDistance,
            isSpoofedByNetwork,
            lastSpoofInfo,
            areaPatternMatch.areaName,
            rawLocation
        )
        updateSpoofStartLocation(areaPatternMatch.isSpoofed,isOldSpoofedByNetworkAndDistance,rawLocation)
        return spoofInfo
    }

    private fun buildSpoofInfo(
        isSpoofedByPattern: Boolean,
        isSpoofedByNetworkAndDistance: Boolean,
        isSpoofedByDistance: SpoofStatus,
        isSpoofedByNetwork: SpoofStatus,
        lastSpoofInfo: SpoofInfo?,
        spoofedAreaName: String?,
        spoofedLocation: LocationExtra,
    ): SpoofInfo {
        // An UNKNOWN status is replaced by the previous info's value, or by NOT_SPOOFED when there
        // is none; e.g. distance UNKNOWN after a SPOOFED result reports SPOOFED again. The flag
        // after the area name is true when the provider equals the LAST_KNOWN source name.
        return SpoofInfo(
            isSpoofedByPattern,
            isSpoofedByNetworkAndDistance,
            if (isSpoofedByDistance == SpoofStatus.UNKNOWN) lastSpoofInfo?.isSpoofedByDistance
                ?: SpoofStatus.NOT_SPOOFED else isSpoofedByDistance,
            if (isSpoofedByNetwork == SpoofStatus.UNKNOWN) lastSpoofInfo?.isSpoofedByNetwork
                ?: SpoofStatus.NOT_SPOOFED else isSpoofedByNetwork,
            spoofedAreaName,
            LocationSource.LAST_KNOWN.nameText == spoofedLocation.location.provider,
            isKalmanActive = false,
            timestamp = TimeSource.instance.clock().currentTimeMillis()
        )
    }

    fun detectSpoofByDistance(
        rawLocation: LocationExtra,
        isSpoofedByNetwork: SpoofStatus,
        lastSpoofInfo: SpoofInfo?,
        spoofStartLocation: LocationExtra?
    ): SpoofStatus {
        // A fix that LocationFilter rejects against lastLocation yields UNKNOWN without calling
        // the distance detector, so the fallbacks in buildSpoofInfo and isSpoofedOverall apply.
        return if (LocationFilter.isFiltered(
                rawLocation,
                lastLocation,
            )
        ) SpoofStatus.UNKNOWN else {
            spoofDetectorByDistance.detect(
                rawLocation,
                isSpoofedByNetwork,
                validLocationsHistory,
                lastSpoofInfo?.isSpoofedByNetworkAndDistance ?: false,
                spoofStartLocation
            )
        }
    }

    // When a detector has no verdict, the other one decides; with neither, the previous result is kept.
    private fun isSpoofedOverall(isSpoofedByDistance: SpoofStatus, isSpoofedByNetwork: SpoofStatus,lastSpoofInfo: SpoofInfo?): Boolean {
        // With both verdicts known, both must be SPOOFED; distance SPOOFED with network
        // NOT_SPOOFED gives false.
        return if (isSpoofedByDistance == SpoofStatus.UNKNOWN || isSpoofedByNetwork == SpoofStatus.UNKNOWN) {
            (if (isSpoofedByNetwork == SpoofStatus.UNKNOWN) {
                if (isSpoofedByDistance == SpoofStatus.UNKNOWN) {
                    lastSpoofInfo?.isSpoofed?: false
                } else {
                    isSpoofedByDistance == SpoofStatus.SPOOFED
                }
            } else isSpoofedByNetwork == SpoofStatus.SPOOFED)
        } else {
            (isSpoofedByDistance == SpoofStatus.SPOOFED && isSpoofedByNetwork == SpoofStatus.SPOOFED)
        }
    }

    /**
     * Callback that receives a computed SpoofInfo.
     */
    interface SpoofInfoUpdateListener {
        fun onSpoofInfoCalculated(spoofInfo: SpoofInfo)
    }

    fun tryRecoverValidLocation(
        locationExtra: LocationExtra,
        lastSpoofInfo: SpoofInfo?,
    ): SpoofInfo? {
        // Recording the fix and setting lastLocation happen first, so the re-check below already
        // compares against this new fix.
        spoofDetectorByNetwork.record(locationExtra)
        lastLocation = locationExtra
        // A null lastSpoofInfo, a spoofed one or an empty history returns null with only the
        // recording done. Otherwise the newest valid fix is re-checked; if it now reads spoofed,
        // the whole history is dropped and that fix moves to the recent list.
        if (lastSpoofInfo?.isSpoofed == false) {
            if (validLocationsHistory.isNotEmpty()) {
                val lastValidLocation = validLocationsHistory[0]
                val spoofInfo = detectSpoof(lastValidLocation, lastSpoofInfo)
                if (spoofInfo.isSpoofed) {
                    validLocationsHistory.clear()
                    addRecentLocation(lastValidLocation)
                    return spoofInfo
                }
            }
        }
        return null
    }

    companion object {
        /**
         * Cap for validLocationsHistory.
         */
        private const val MAX_VALID_LOCATIONS = 10
    }

}
