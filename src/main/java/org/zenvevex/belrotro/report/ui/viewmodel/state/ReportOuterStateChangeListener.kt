/*
 * Callback that lets outside code react when the report bottom sheet expands or collapses.
 */
package org.zenvevex.belrotro.report.ui.viewmodel.state

interface ReportOuterStateChangeListener {
    fun onReportBottomSheetExpand()
    fun onReportBottomSheetCollapsed()
}
