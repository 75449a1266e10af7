/*
 * Lists the fixed set of user actions that the map search panel state manager handles.
 */
package org.zenvevex.belrotro.mapsearchpanel.ui.veiwmodel

sealed interface MapSearchPanelAction {
    object CloseAction: MapSearchPanelAction
    object BackAction: MapSearchPanelAction
    object RetryAction: MapSearchPanelAction
}
