/*
 * Lists user intents for the control panel as a sealed interface, so a when over it can be checked
 * for exhaustiveness. Twenty are data-free objects; OrientationChanged is the only case that
 * carries a value.
 */
package org.zenvevex.belrotro.controlpanel.ui.viewmodel

sealed interface ControlPanelAction {
    object Expand : ControlPanelAction

    object Collapse : ControlPanelAction

    object Dismiss : ControlPanelAction

    object Open : ControlPanelAction

    object Close : ControlPanelAction

    object Select : ControlPanelAction

    object Refresh : ControlPanelAction

    object Retry : ControlPanelAction

    object Start : ControlPanelAction

    object Stop : ControlPanelAction

    object Cancel : ControlPanelAction

    object Back : ControlPanelAction

    object Confirm : ControlPanelAction

    object Mute : ControlPanelAction

    object Unmute : ControlPanelAction

    object Share : ControlPanelAction

    object Pause : ControlPanelAction

    object Resume : ControlPanelAction

    object Reroute : ControlPanelAction

    object Clear : ControlPanelAction

    /**
     * The orientation is a raw Int whose meaning is set by the sender.
     */
    data class OrientationChanged(
        val orientation: Int,
    ) : ControlPanelAction
}
