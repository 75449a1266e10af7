/*
 * Defines the view model for the auto re-navigate alert, joining BaseViewModel with the alert
 * state manager. It exposes the UI state as a StateFlow whose value may be null, so collectors
 * must handle null. Callers feed in an AutoReNavigateAlertInfo through the setter.
 */
package org.zenvevex.belrotro.autorenavigatealert.ui.viewmodel

import renavigateinfo.AutoReNavigateAlertInfo
import renavigatealertstate.AutoReNavigateAlertUiState
import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.autorenavigatealert.ui.viewmodel.state.AutoReNavigateAlertStateManager
import org.zenvevex.belrotro.core.common.base.BaseViewModel

interface AutoReNavigateAlertViewModel : BaseViewModel, AutoReNavigateAlertStateManager {
    val autoReNavigateAlertUiStateFlow: StateFlow<AutoReNavigateAlertUiState?>
    fun setAutoReNavigateInfo(autoReNavigateAlertInfo: AutoReNavigateAlertInfo)
}
