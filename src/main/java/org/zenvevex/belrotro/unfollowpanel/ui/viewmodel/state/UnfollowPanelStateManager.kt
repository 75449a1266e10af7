/*
 * Contract for driving the panel's state. Actions go through onAction, which returns a Boolean,
 * and flags come in through setters. Outer changes go to a nullable listener.
 */
package org.zenvevex.belrotro.unfollowpanel.ui.viewmodel.state

import org.zenvevex.belrotro.unfollowpanel.ui.viewmodel.UnfollowPanelAction

interface UnfollowPanelStateManager {
    var unfollowPanelOuterStateChangeListener: UnfollowPanelOuterStateChangeListener?

    fun onAction(action: UnfollowPanelAction): Boolean
    fun setAutoDismissEnabled(autoDismissEnabled: Boolean)
    fun setBatterySaverEnabled(batterySaverEnabled: Boolean)
    fun setShowingAllowed(showingAllowed: Boolean)
}
