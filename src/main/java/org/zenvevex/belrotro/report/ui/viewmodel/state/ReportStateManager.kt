/*
 * State contract for the report UI, which consumes ReportAction values, holds an optional outer
 * listener and takes a showing-allowed flag.
 */
package org.zenvevex.belrotro.report.ui.viewmodel.state

import org.zenvevex.belrotro.report.ui.viewmodel.ReportAction

interface ReportStateManager {
    fun onAction(action: ReportAction): Boolean
    fun getReportOuterStateChangeListener(): ReportOuterStateChangeListener?
    fun setReportOuterStateChangeListener(reportOuterStateChangeListener: ReportOuterStateChangeListener?)

    fun setShowingAllowed(state: Boolean)
}
