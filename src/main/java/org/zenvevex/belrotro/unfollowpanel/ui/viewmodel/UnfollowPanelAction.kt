/*
 * Closed set of panel actions passed to UnfollowPanelStateManager.onAction. Each is a stateless
 * singleton, so a when over them can be exhaustive.
 */
package org.zenvevex.belrotro.unfollowpanel.ui.viewmodel

sealed interface UnfollowPanelAction {
    object ExpandAction : UnfollowPanelAction
    object DismissAction : UnfollowPanelAction
    object LoadAction : UnfollowPanelAction
    object CancelAction : UnfollowPanelAction
    object RetryAction : UnfollowPanelAction
    object RoadLineOverviewAction : UnfollowPanelAction
}
