/*
 * Host-facing control of speed control: gating whether it may show, registering the outer
 * listener, and dispatching Start or Stop actions.
 */
package org.zenvevex.belrotro.speedcontrol.ui.veiwmodel.state

import org.zenvevex.belrotro.speedcontrol.ui.veiwmodel.SpeedControlAction

interface SpeedControlStateManager {
    fun setShowingAllowed(allowed: Boolean)
    var speedControlOuterStateChangeListener: SpeedControlOuterStateChangeListener?
    fun onAction(action: SpeedControlAction)
}
