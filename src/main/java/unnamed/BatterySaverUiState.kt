package unnamed

/**
 * Represents the UI state of the battery saver feature.
 *
 * @param showingAllowed          Whether showing is allowed or not.
 * @param isBatterySaverEnabled   Whether the battery saver is enabled or not.
 * @param isDarkTheme             Whether the dark theme is active or not.
 * @param isBatteryLow            Whether the battery level is low or not.
 * @param isBatterySaverActive    Whether the battery saver is active or not.
 * @param isExpanded              Whether the battery saver view is expanded or not.
 * @param showQuestionBottomSheet Whether the question bottom sheet is shown or not.
 * @param isLandscape             Whether the screen is in landscape mode or not.
 */
data class BatterySaverUiState(
        val showingAllowed: Boolean = true,
        val isBatterySaverEnabled: Boolean = true,
        val isDarkTheme: Boolean,
        val isBatteryLow: Boolean,
        val isBatterySaverActive: Boolean,
        val isExpanded: Boolean,
        val showQuestionBottomSheet: Boolean = false,
        val isLandscape: Boolean = true
) {
    /**
     * True when showing is allowed and the battery saver is enabled.
     */
    val isBatterySaverControllable: Boolean
        get() = showingAllowed && isBatterySaverEnabled
}
