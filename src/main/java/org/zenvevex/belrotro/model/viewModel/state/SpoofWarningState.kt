/*
 * Hidden or shown warning state; only Visible carries display flags, and isVisible is true just
 * for it.
 */
package org.zenvevex.belrotro.model.viewModel.state

sealed class SpoofWarningState {
    object Hidden : SpoofWarningState()
    data class Visible(
        val hasApproximateLocation: Boolean,
        val showShortMessage: Boolean
    ) : SpoofWarningState()

    val isVisible: Boolean
        get() = this is Visible
}
