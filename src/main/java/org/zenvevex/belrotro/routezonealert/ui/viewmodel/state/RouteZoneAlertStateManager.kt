/*
 * State controls shared by the zone alert view model. The host sets the nullable listeners, sends
 * actions and sets the gating flags.
 */
package org.zenvevex.belrotro.routezonealert.ui.viewmodel.state

import org.zenvevex.belrotro.routezonealert.ui.viewmodel.RouteZoneAlertAction
import p20.RouteZoneAlertEvent

interface RouteZoneAlertStateManager {
    var routeZoneAlertOuterStateChangeListener: RouteZoneAlertOuterStateChangeListener?
    var zoneAlertOuterEventListener: ((RouteZoneAlertEvent) -> Unit)?
    fun onAction(action: RouteZoneAlertAction)
    fun setShowingAllowed(isAllowed: Boolean)
    fun setBatterySaverEnabled(isEnabled: Boolean)
}
