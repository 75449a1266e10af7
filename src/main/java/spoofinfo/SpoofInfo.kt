package spoofinfo

import spoofmodel.SpoofStatus

/**
 * The spoof verdict for one fix: the overall network-and-distance verdict, the pattern match
 * (known spoofed area) with its name, each detector's own status, whether the fix was a last-known
 * location, and when the verdict was made (epoch ms).
 */
data class SpoofInfo(
    val isSpoofedByPattern: Boolean,
    val isSpoofedByNetworkAndDistance: Boolean,
    val isSpoofedByDistance: SpoofStatus,
    val isSpoofedByNetwork: SpoofStatus,
    val spoofedAreaName: String?,
    val isLastKnown: Boolean,
    val isKalmanActive: Boolean,
    val timestamp: Long
) {
    /** The pattern is only checked for fixes already judged spoofed, so this is the overall verdict. */
    val isSpoofed: Boolean
        get() = isSpoofedByPattern || isSpoofedByNetworkAndDistance

    companion object {
        /** No spoofing seen yet. */
        @JvmField
        val DEFAULT = SpoofInfo(
            isSpoofedByPattern = false,
            isSpoofedByNetworkAndDistance = false,
            isSpoofedByDistance = SpoofStatus.NOT_SPOOFED,
            isSpoofedByNetwork = SpoofStatus.NOT_SPOOFED,
            spoofedAreaName = null,
            isLastKnown = false,
            isKalmanActive = false,
            timestamp = 0L
        )
    }
}
