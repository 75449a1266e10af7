/*
 * Contract for the online route alert view model. It combines the base view model and state
 * manager contracts, publishes UI state through a StateFlow and offers a call that shows the
 * alert.
 */
package org.zenvevex.belrotro.onlineroutealert.ui.viewmodel

import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.onlineroutealert.ui.viewmodel.state.OnlineRouteAlertStateManager
import unnamed.OnlineRouteAlertUiState

interface OnlineRouteAlertViewModel : BaseViewModel, OnlineRouteAlertStateManager {
    /**
     * A StateFlow always holds a current value, so a new collector gets the latest state at once.
     */
    val onlineRouteAlertUiStateFlow: StateFlow<OnlineRouteAlertUiState>

    fun showOnlineRouteAlert()
}
