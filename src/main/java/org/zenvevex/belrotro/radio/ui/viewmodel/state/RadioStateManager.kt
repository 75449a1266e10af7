/*
 * Defines what a radio UI state holder accepts: navigator radio actions, plus setters for
 * visibility, showing permission, FAB state and a numeric radio state.
 */
package org.zenvevex.belrotro.radio.ui.viewmodel.state

import org.zenvevex.belrotro.radio.ui.viewmodel.NavigatorRadioAction

interface RadioStateManager {

    fun onAction(action: NavigatorRadioAction): Boolean

    fun setVisible(visible: Boolean)

    fun setShowingAllowed(state: Boolean)

    fun setFabEnabled(state: Boolean)

    fun setRadioState(state: Int)

}
