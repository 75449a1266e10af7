package unnamed

import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrotro.utils.model.LocationExtra
import provider.LocationProvider as LocationSource
import spoofinfo.SpoofInfo
import spoofmodel.SpoofStatus

/**
 * Judges the fixes the location pipeline follows against the reference positions recorded from
 * the sensor feed: a fix farther from a recent reference than both accuracies and a margin allow
 * is spoofed by distance. Publishes the verdict and writes each change to the spoof detector log.
 */
class LocationSink(
    private val clock: Clock,
    private val logger: SpoofDetectorLogger,
) {
    private val status = MutableStateFlow(SpoofInfo.DEFAULT)

    @Volatile
    private var reference: LocationExtra? = null

    fun status(): StateFlow<SpoofInfo> = status.asStateFlow()

    /** Keeps a reference position that the next fixes are judged against. */
    fun record(sample: LocationExtra) {
        reference = sample
    }

    /**
     * Judges a fix and publishes the verdict. Without a recent reference the distance verdict is
     * UNKNOWN and the previous overall verdict stands.
     */
    fun accept(sample: LocationExtra) {
        val previous = status.value
        val byDistance = judgeDistance(sample)
        val spoofed = if (byDistance == SpoofStatus.UNKNOWN) previous.isSpoofedByNetworkAndDistance
            else byDistance == SpoofStatus.SPOOFED
        val next = SpoofInfo(
            isSpoofedByPattern = false,
            isSpoofedByNetworkAndDistance = spoofed,
            isSpoofedByDistance = if (byDistance == SpoofStatus.UNKNOWN) previous.isSpoofedByDistance else byDistance,
            isSpoofedByNetwork = previous.isSpoofedByNetwork,
            spoofedAreaName = null,
            isLastKnown = sample.type == LocationSource.LAST_KNOWN.value,
            isKalmanActive = false,
            timestamp = clock.now()
        )
        status.value = next
        if (next.isSpoofed != previous.isSpoofed) {
            logger.logSpoofDetector("spoofed ${previous.isSpoofed} -> ${next.isSpoofed}")
        }
    }

    /** Closes the spoof detector log. */
    fun close() {
        logger.close()
    }

    private fun judgeDistance(sample: LocationExtra): SpoofStatus {
        val ref = reference ?: return SpoofStatus.UNKNOWN
        if (abs(sample.time - ref.time) > MAX_REFERENCE_AGE_MILLIS) return SpoofStatus.UNKNOWN
        val distance = sample.location.distanceTo(ref.location)
        val allowed = sample.location.accuracy + ref.location.accuracy + MARGIN_METERS
        return if (distance > allowed) SpoofStatus.SPOOFED else SpoofStatus.NOT_SPOOFED
    }

    private companion object {
        /** A reference this far in time from the fix says nothing about it. */
        const val MAX_REFERENCE_AGE_MILLIS = 30_000L

        /** How far a fix may lie from the reference beyond both accuracies. */
        const val MARGIN_METERS = 500f
    }
}
