/*
 * Repository contract for sending reports and keeping report session state: the session id, the
 * report summary, the stored location and the police-van flag.
 */
package org.zenvevex.belrotro.report.domain.repository

import org.zenvevex.belrotro.report.domain.model.Report
import org.zenvevex.belrotro.report.domain.model.ReportLocationInReport
import org.zenvevex.belrotro.report.domain.model.ReportSession

interface ReportRepository {
    /**
     * Returns nothing, so the caller gets no delivery outcome from this call.
     */
    fun sendReport(
        report: Report,
        locationInReport: ReportLocationInReport
    )

    fun getReportSession(): ReportSession
    fun registerReportSummery()
    fun resetSentReportCount()
    fun updateSessionId(sessionId: String)
    fun getSessionId(): String?
    fun updateLocationInReport(locationInReport: ReportLocationInReport)
    /**
     * Nullable, so callers must handle the case where no location is stored.
     */
    fun getLocationInReport(): ReportLocationInReport?
    fun getCanShowPoliceVanInReports(): Boolean
    fun updateCanShowPoliceVanInReports(canShowPoliceVanInReports: Boolean)
}
