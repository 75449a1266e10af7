package org.zenvevex.belrotro.report.ui.viewmodel

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.report.ui.viewmodel.state.ReportStateManager
import org.zenvevex.belrotro.report.ui.viewmodel.state.ReportUiState

/**
 * One instance both receives actions through ReportStateManager and exposes the UI flows;
 * StateFlow always holds a current state for new collectors, while the SharedFlows carry events.
 */
interface ReportViewModel : BaseViewModel, ReportStateManager {

    // ui state
    fun getReportUiStateFlow(): StateFlow<ReportUiState>

    // a shared flow of report button actions
    fun getReportBottomEvent(): SharedFlow<ReportButtonAction>

    // a shared flow to show marker on map and show thanks
    fun getReportBottomSheetEvent(): SharedFlow<ReportBottomSheetEvent>

    // listen to route Update
    fun onRouteUpdate(routeId: String, isRerouting: Boolean)

    // enables or disables automatic dismissal of the view
    fun setAutoDismissEnabled(enabled: Boolean)
}
