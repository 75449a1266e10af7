package org.zenvevex.belrotro.unfollowpanel.ui.viewmodel

import unfollowpaneluistate.UnfollowPanelUiState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.unfollowpanel.ui.viewmodel.state.UnfollowPanelStateManager

/**
 * Binding between UI components and the UnfollowPanel State manager
 */
interface UnfollowPanelViewModel : BaseViewModel, UnfollowPanelStateManager {

    /**
     * Emits whenever the auto dismiss timer should restart
     */
    val autoDismissTimerReset: SharedFlow<Unit>

    /**
     * Current UI state of the unfollow panel
     */
    val unfollowPanelUiStateFlow: StateFlow<UnfollowPanelUiState>

    /**
     * Reports the current navigation progress
     */
    fun setNavigationProgress(
        traveledDistance: Double,
        traveledDuration: Double
    )

    /**
     * Initializes the panel with the route's distance and duration
     */
    fun initializeWithRoute(
        routeDistance: Double,
        routeDuration: Double
    )

    /**
     * Resets the auto dismiss timer
     */
    fun resetAutoDismissTimer()

    /**
     * This interface also extends UnfollowPanelStateManager, so whoever holds the view model can
     * send actions, set the panel flags and attach the outer listener.
     */
    fun setIsPedestrian(isPedestrian: Boolean)
}
