/*
 * Declares a contract that publishes a Boolean state as a StateFlow and accepts a showing-allowed
 * flag and actions.
 */
package org.zenvevex.belrotro.batterysaver.ui.veiwmodel.state

import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.batterysaver.ui.veiwmodel.BatterySaverAction

interface BatterySaverStateManager {
    val batterySaverOuterStateFlow: StateFlow<Boolean>
    fun setShowingAllowed(isAvailable: Boolean)
    fun onAction(action: BatterySaverAction)
}
