/*
 * Contract for enqueueing a report together with its location-in-report data and the session id it
 * belongs to.
 */
package org.zenvevex.belrotro.report.data.workermanager

import org.zenvevex.belrotro.report.domain.model.ReportLocationInReport
import org.zenvevex.belrotro.report.domain.model.Report

interface ReportWorkerManager {

    fun enqueueReport(
        locationInReport: ReportLocationInReport,
        sessionId: String,
        report: Report
    )

}
