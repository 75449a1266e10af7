package org.zenvevex.belrotro.reports.data.repository

import eu.Report
import eu.ReportSession

/**
 * Only the police van check is a suspend function and must be called from a coroutine. The other
 * methods are ordinary calls.
 */
interface ReportRepository {

    /**
     * register [ReportSession] with the given initial count
     */
    fun registerReportSession(initialCount: Long)

    /**
     * fetch the stored [ReportSession]
     * @return result of [ReportSession]
     */
    fun getReportSession(): ReportSession

    /**
     * reset the recorded number of sent reports
     */
    fun resetRegisteredReportCount()

    /**
     * send the given report
     * @param report the report to send
     */
    fun sendReport(report: Report)

    /**
     * @return whether a police van report is active or not
     */
    suspend fun isReportPoliceVanActive(): Boolean
}
