/*
 * Closed set of commands for the address panel, each a singleton object except the orientation
 * change, which carries an Int.
 */
package org.zenvevex.belrotro.addresspanel.ui.viewmodel

internal sealed interface AddressPanelAction {
    object StartAction : AddressPanelAction
    object StopAction : AddressPanelAction
    object ShowDetailsAction : AddressPanelAction
    object HideDetailsAction : AddressPanelAction
    object ExpandAction : AddressPanelAction
    object CollapseAction : AddressPanelAction

    object DismissAction : AddressPanelAction
    /**
     * This is the only variant with a payload, so equality compares the orientation value.
     */
    data class OrientationChanged(val orientation: Int): AddressPanelAction
}
