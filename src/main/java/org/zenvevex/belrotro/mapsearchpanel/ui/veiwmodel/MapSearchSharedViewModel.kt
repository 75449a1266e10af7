/*
 * Combines the base view model contract with panel state control, an optional outer listener and
 * an observable UI state for the map search panel.
 */
package org.zenvevex.belrotro.mapsearchpanel.ui.veiwmodel

import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.mapsearchpanel.ui.veiwmodel.state.MapSearchPanelStateManager
import mapsearchpaneluistate.MapSearchPanelUiState

interface MapSearchSharedViewModel : BaseViewModel, MapSearchPanelStateManager {
    /**
     * The listener may be set to null to detach the host.
     */
    fun setMapSearchPanelOuterEventListener(mapSearchPanelOuterEventListener: MapSearchPanelOuterEventListener?)
    fun getMapSearchPanelOuterEventListener(): MapSearchPanelOuterEventListener?
    val mapSearchPanelUiStateFlow: StateFlow<MapSearchPanelUiState>
}
