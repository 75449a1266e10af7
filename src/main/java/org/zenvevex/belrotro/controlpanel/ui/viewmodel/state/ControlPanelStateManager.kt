/*
 * Contract for control panel state, fed battery saver, location and showing-allowed inputs,
 * reporting expand and collapse to an optional listener.
 */
package org.zenvevex.belrotro.controlpanel.ui.viewmodel.state

import org.zenvevex.belrotro.controlpanel.ui.viewmodel.ControlPanelAction
import unnamed.LocationStatus

interface ControlPanelStateManager {

    /**
     * Nullable, so implementations must handle having no listener set.
     */
    var controlPanelOuterStateChangeListener: ControlPanelOuterStateChangeListener?

    fun setBatterySaverEnabled(isBatterySaverEnabled: Boolean)

    fun setLocationStatus(locationStatus: LocationStatus)

    fun setShowingAllowed(showingAllowed: Boolean)

    fun onAction(action: ControlPanelAction): Boolean

    fun collapsePanel(): Boolean
}
