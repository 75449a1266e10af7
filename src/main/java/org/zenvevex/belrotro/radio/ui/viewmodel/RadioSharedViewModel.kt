/*
 * Shared radio view model contract that joins the base view model and the radio state manager. It
 * exposes radio UI state as a StateFlow and holds a nullable listener for outward radio events.
 */
package org.zenvevex.belrotro.radio.ui.viewmodel

import kotlinx.coroutines.flow.StateFlow
import radiostate.RadioUiState
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.radio.ui.viewmodel.state.RadioStateManager

interface RadioSharedViewModel:BaseViewModel,RadioStateManager{
    val radioUiStateFlow: StateFlow<RadioUiState>
    /**
     * Mutable and nullable, so the listener can be replaced or cleared.
     */
    var radioFabOuterEventListener: NavigatorRadioOuterEventListener?
}
