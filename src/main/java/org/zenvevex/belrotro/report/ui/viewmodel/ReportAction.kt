/*
 * Sealed set of actions that the report UI passes to ReportStateManager.onAction, which lets a
 * when over them be exhaustive.
 */
package org.zenvevex.belrotro.report.ui.viewmodel

import org.zenvevex.belrotro.report.domain.model.Report
import org.zenvevex.belrotro.report.ui.CloseReportType

sealed interface ReportAction {
    object ResumeReportList : ReportAction
    object ReportListHidden : ReportAction
    data class DismissReportList(val closeReportType: CloseReportType) : ReportAction
    object ReportListShown : ReportAction
    data class OnReportClick(val report: Report) : ReportAction
}
