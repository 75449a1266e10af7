package org.zenvevex.belrotro.navigator.ui.northindicator

/**
 * What the north indicator button shows: whether it is visible, and the map's rotation from north
 * in degrees, which the indicator icon takes. The default is hidden and unrotated.
 */
data class NorthIndicatorState(
    val isVisible: Boolean,
    val rotation: Float,
) {
    companion object {
        fun default(): NorthIndicatorState = NorthIndicatorState(isVisible = false, rotation = 0f)
    }
}
