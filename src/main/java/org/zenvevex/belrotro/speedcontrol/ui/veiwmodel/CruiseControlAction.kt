/*
 * Closed set of cruise settings UI actions: a chosen speed limit or the new cruise switch state.
 */
package org.zenvevex.belrotro.speedcontrol.ui.veiwmodel

sealed interface CruiseControlAction {
    data class SpeedLimitChanged(val speedLimit: Int) : CruiseControlAction
    data class CruiseSwitchChanged(val isChecked: Boolean) : CruiseControlAction
}
