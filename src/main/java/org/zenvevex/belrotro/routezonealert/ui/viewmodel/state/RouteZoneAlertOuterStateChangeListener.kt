/*
 * Callbacks that tell an outside owner the zone alert was shown or hidden.
 */
package org.zenvevex.belrotro.routezonealert.ui.viewmodel.state

interface RouteZoneAlertOuterStateChangeListener {
    fun onHideRouteZoneAlert()
    fun onShowRouteZoneAlert()
}
