package unnamed

/**
 * The spoof verdict on a location, with the server's answer it came from (null when the server
 * was not asked).
 */
data class SpoofResult(
    val isSpoofed: Boolean,
    val detectionMethod: ServerCheckResult?
)
