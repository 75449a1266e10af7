/*
 * Spoof-alert view model contract: UI state in a StateFlow, a trigger for detected spoofing, and
 * the show, listener, battery-saver and action controls it inherits.
 */
package org.zenvevex.belrotro.spoofalert.ui.veiwmodel

import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.spoofalert.ui.veiwmodel.state.SpoofAlertStateManager
import spoofalertstate.SpoofAlertUiState

interface SpoofAlertViewModel : BaseViewModel, SpoofAlertStateManager {

    val spoofAlertUiStateFlow: StateFlow<SpoofAlertUiState>

    fun onSpoofDetected()
}
