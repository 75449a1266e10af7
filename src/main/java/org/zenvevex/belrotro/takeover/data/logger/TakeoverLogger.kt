/*
 * Declares a recording hook for each step of takeover handling: candidate and active selection,
 * enable and disable decisions, banner download, fetch failures, the active counter, and the time,
 * distance and speed checks. Callers pass the values behind each decision, with distances as
 * Double, speeds as Float and times as Long, so an implementation can record why a takeover was or
 * was not accepted.
 */
package org.zenvevex.belrotro.takeover.data.logger

import snapping.SnappedTakeover
import takeoverapi.TakeoverResponse
import takeoverstate.RemovedTakeover
import disablecause.DisableTakeoverCause

interface TakeoverLogger {
    fun logCandidateSnappedTakeover(snappedTakeovers: List<SnappedTakeover>)
    fun logActiveTakeover(index: Int)
    fun logTakeoverIsActive()
    fun logTakeoverIsDefault()
    fun logTakeoverDisable(reason: String)
    fun logTakeoverEnabled()
    fun logDisableTakeoverCauses(disableTakeoverCauses: List<DisableTakeoverCause>)
    fun logTakeoverOverDistanceOffset(distance: Double)
    fun logNotFoundSnappedTakeover(distance: Double)
    fun logTakeoverBannerDownloading()
    /**
     * This failure hook and the next two receive the caught Exception, so an implementation can
     * record its details.
     */
    fun logDownloadBannerFail(e: Exception)
    fun logGetTakeoverFail(e: Exception)
    fun logGetTakeoverMessageFail(e: Exception)
    fun logTakeoverIsDownloaded()
    fun logActiveCounterIsFull()
    fun logSnappedTakeovers(snappedTakeovers: List<SnappedTakeover>)
    fun logTakeoverResponse(takeoverResponse: TakeoverResponse)
    fun logTakeoverPasseTimeFromStartSession(passedTime: Long)
    fun logRestZeroSpeedCounterAndTimer()
    fun logTimeAndDistanceNotPassed()
    fun logTakeoversTimeInterval(intervalInMillis: Long)
    fun logTakeoversDistanceInterval(intervalInMeter: Double)
    fun logZeroSpeedCounterNotAcceptable(zeroSpeedCounter: Int)
    fun logZeroSpeedTimeLimitationNotAcceptable(firstZeroSpeedTime: Long)
    fun logAboveZeroProviderSpeedCounterNotAcceptable(speedAboveZeroCounter: Int)
    fun logNotAcceptableSnappedLocationSpeed(snappedSpeedKPH: Float)
    fun logNotAcceptableNonSnappedLocation(speed: Float)
    fun logNotAcceptableProviderSpeed(providerSpeedKPH: Float)
    /**
     * Receives the active-banner count together with the removed takeover, so both are available
     * in one record.
     */
    fun logRemoveActiveTakeover(
        numberActiveBanner: Int,
        removedTakeover: RemovedTakeover
    )
}
