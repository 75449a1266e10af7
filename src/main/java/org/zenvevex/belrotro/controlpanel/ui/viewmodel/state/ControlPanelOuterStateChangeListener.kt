/*
 * Callback contract notified when the control panel expands or collapses.
 */
package org.zenvevex.belrotro.controlpanel.ui.viewmodel.state

interface ControlPanelOuterStateChangeListener {
    fun onControlPanelExpanded()
    fun onControlPanelCollapsed()
}
