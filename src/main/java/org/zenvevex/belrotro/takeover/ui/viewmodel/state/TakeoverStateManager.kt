/*
 * Gates whether the takeover may show, with a reason string, and sets the battery saver and
 * rerouting flags; onAction returns a Boolean result.
 */
package org.zenvevex.belrotro.takeover.ui.viewmodel.state

import org.zenvevex.belrotro.takeover.ui.viewmodel.TakeoverAction

internal interface TakeoverStateManager {
    fun setShowingTakeoverAllowed(allowed: Boolean, reason: String)
    fun setBatterySaverEnabled(enabled: Boolean)
    fun setIsRerouting(value: Boolean)
    fun onAction(takeoverAction: TakeoverAction): Boolean
    var takeoverOuterStateChangeListener: TakeoverOuterStateChangeListener?
}
