/*
 * Declares how callers change the map search panel's state: allow showing, toggle loading, or
 * apply an action.
 */
package org.zenvevex.belrotro.mapsearchpanel.ui.veiwmodel.state

import org.zenvevex.belrotro.mapsearchpanel.ui.veiwmodel.MapSearchPanelAction

interface MapSearchPanelStateManager {
    fun setShowingAllowed(allowed: Boolean)
    fun setLoading(loading: Boolean)
    fun onAction(action: MapSearchPanelAction): Boolean
}
