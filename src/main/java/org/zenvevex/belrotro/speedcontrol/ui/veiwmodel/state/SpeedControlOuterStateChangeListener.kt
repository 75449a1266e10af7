/*
 * Callbacks telling the host that speed control has loaded and when its settings dialog shows or
 * hides.
 */
package org.zenvevex.belrotro.speedcontrol.ui.veiwmodel.state

interface SpeedControlOuterStateChangeListener {
    fun onSpeedControlLoaded()
    fun onSettingDialogShow()
    fun onSettingDialogHide()
}
