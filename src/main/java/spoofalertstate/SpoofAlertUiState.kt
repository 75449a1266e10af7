package spoofalertstate

/**
 * What the location-spoofing alert shows. It is visible once a spoofed location was detected and
 * not yet dismissed, while the host allows it and the battery saver, which takes the same place
 * on screen, is off.
 */
data class SpoofAlertUiState(
    val isShowingAllowed: Boolean = true,
    val isBatterySaverEnabled: Boolean = false,
    val isSpoofDetected: Boolean = false,
) {
    val isVisible: Boolean
        get() = isShowingAllowed && !isBatterySaverEnabled && isSpoofDetected
}
