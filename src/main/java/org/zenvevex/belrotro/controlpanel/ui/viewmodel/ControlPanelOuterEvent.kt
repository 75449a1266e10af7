/*
 * Lists events the panel reports outward through the listener set on the view model; a when over
 * them can be exhaustive.
 */
package org.zenvevex.belrotro.controlpanel.ui.viewmodel

import settings.RouteSetting

sealed interface ControlPanelOuterEvent {
    object Opened : ControlPanelOuterEvent

    object Refreshed : ControlPanelOuterEvent

    object NavigationStarted : ControlPanelOuterEvent

    object Stopped : ControlPanelOuterEvent

    object Rerouted : ControlPanelOuterEvent

    object Expanded : ControlPanelOuterEvent

    object Dismissed : ControlPanelOuterEvent

    /**
     * The only event with data, carrying the new setting.
     */
    data class RouteSettingChanged(
        val routeSetting: RouteSetting,
    ) : ControlPanelOuterEvent
}
