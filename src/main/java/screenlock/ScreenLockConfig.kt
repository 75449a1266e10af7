package screenlock

/**
 * How the car map saves frames while its frame rate is limited (battery saver, or the car screen
 * locked to fewer frames): camera moves jump instead of animating.
 */
class ScreenLockConfig {
    /** Duration to use for a camera move asked to take [requested] seconds. */
    fun duration(requested: Float, isLimited: Boolean): Float = if (isLimited) 0f else requested
}
