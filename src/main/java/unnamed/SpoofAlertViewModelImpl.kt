package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.zenvevex.belrotro.spoofalert.ui.veiwmodel.SpoofAlertAction
import org.zenvevex.belrotro.spoofalert.ui.veiwmodel.state.SpoofAlertOuterStateChangeListener
import spoofalertstate.SpoofAlertUiState

/**
 * The app's one location-spoofing alert state, shared by the alert's views and the screens that
 * host them. The outer listener hears each change between shown and hidden.
 */
class SpoofAlertViewModelImpl : TaskProvider {

    private val state = MutableStateFlow(SpoofAlertUiState())

    override val spoofAlertUiStateFlow: StateFlow<SpoofAlertUiState> = state

    override var spoofAlertOuterStateChangeListener: SpoofAlertOuterStateChangeListener? = null

    override fun onSpoofDetected() = change { it.copy(isSpoofDetected = true) }

    override fun setShowingAllowed(allowed: Boolean) = change { it.copy(isShowingAllowed = allowed) }

    override fun setBatterySaverEnabled(batterySaverEnabled: Boolean) =
        change { it.copy(isBatterySaverEnabled = batterySaverEnabled) }

    /**
     * Either way of dismissing hides the alert until the next detection.
     */
    override fun onAction(action: SpoofAlertAction) {
        when (action) {
            is SpoofAlertAction.Dismiss -> change { it.copy(isSpoofDetected = false) }
        }
    }

    /**
     * A cleared host no longer hears changes; the state stays for the next host.
     */
    override fun onCleared() {
        spoofAlertOuterStateChangeListener = null
    }

    private fun change(transform: (SpoofAlertUiState) -> SpoofAlertUiState) {
        val wasVisible = state.value.isVisible
        state.update(transform)
        val visible = state.value.isVisible
        if (visible != wasVisible) {
            val listener = spoofAlertOuterStateChangeListener ?: return
            if (visible) listener.onShowSpoofAlert() else listener.onHideSpoofAlert()
        }
    }
}
