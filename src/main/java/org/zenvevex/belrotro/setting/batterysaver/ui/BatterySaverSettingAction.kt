/*
 * Closed set of battery saver screen actions; only OnDestroy carries data, the landscape flag.
 */
package org.zenvevex.belrotro.setting.batterysaver.ui

sealed interface BatterySaverSettingAction{
    data class OnDestroy(val isLandScape:Boolean):BatterySaverSettingAction
    object Resume : BatterySaverSettingAction
    object Dismiss : BatterySaverSettingAction
}
