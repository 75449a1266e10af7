/*
 * Callbacks through which the panel reports cancel, load and road-line overview requests outward.
 */
package org.zenvevex.belrotro.unfollowpanel.ui.viewmodel.state

interface UnfollowPanelOuterStateChangeListener {
    fun onUnfollowPanelCanceled()
    fun onUnfollowPanelLoaded()
    fun onRoadLineOverviewRequested()
}
