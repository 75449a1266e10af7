/*
 * Contract for driving address panel state: inputs arrive through setters and onAction, and
 * changes are reported to an optional listener.
 */
package org.zenvevex.belrotro.addresspanel.ui.viewmodel.state

import org.zenvevex.belrotro.addresspanel.ui.viewmodel.AddressPanelAction

import panelstate.AddressPanelSize

import unnamed.LocationStatus

internal interface AddressPanelStateManager {
    /**
     * Nullable and mutable, so the listener can be cleared or swapped at any time.
     */
    var addressPanelOuterStateChangeListener: AddressPanelOuterStateChangeListener?

    fun setAddressPanelSize(addressPanelSize: AddressPanelSize)
    fun setLocationStatus(locationStatus: LocationStatus)
    fun setIsRerouting(isRerouting: Boolean)
    fun setIsPanelBottomClear(isPanelBottomClear: Boolean)
    fun onAction(action: AddressPanelAction): Boolean
}
