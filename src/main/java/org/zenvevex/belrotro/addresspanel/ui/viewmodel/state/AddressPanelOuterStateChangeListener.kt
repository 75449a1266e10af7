/*
 * Callbacks for step-list expansion and second-maneuver visibility, registered on
 * AddressPanelStateManager.
 */
package org.zenvevex.belrotro.addresspanel.ui.viewmodel.state

internal interface AddressPanelOuterStateChangeListener {
    fun onStepListExpanded()
    fun onStepListCollapsed()

    fun onSecondManeuverShow()
    fun onSecondManeuverHide()
}
