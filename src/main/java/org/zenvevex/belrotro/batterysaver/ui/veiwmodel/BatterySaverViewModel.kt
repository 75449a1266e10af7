/*
 * Defines the battery saver view model, joining BaseViewModel with the state manager. It exposes
 * nullable UI state and an Int auto-dismiss progress as StateFlows.
 */
package org.zenvevex.belrotro.batterysaver.ui.veiwmodel

import kotlinx.coroutines.flow.StateFlow
import unnamed.BatterySaverUiState
import org.zenvevex.belrotro.batterysaver.ui.veiwmodel.state.BatterySaverStateManager
import org.zenvevex.belrotro.core.common.base.BaseViewModel

interface BatterySaverViewModel : BaseViewModel, BatterySaverStateManager {
    val batterySaverUiStateFlow: StateFlow<BatterySaverUiState?>
    val autoDismissProgressFlow: StateFlow<Int>
}
