/*
 * Events sent to the battery saver view model: four argument-free singleton actions plus an
 * orientation change carrying its Int.
 */
package org.zenvevex.belrotro.batterysaver.ui.veiwmodel

sealed interface BatterySaverAction {
    object StartAction : BatterySaverAction
    object ConfirmAction : BatterySaverAction
    object DismissAction : BatterySaverAction
    object EnableAction : BatterySaverAction
    data class OrientationChanged(val orientation: Int) : BatterySaverAction
}
