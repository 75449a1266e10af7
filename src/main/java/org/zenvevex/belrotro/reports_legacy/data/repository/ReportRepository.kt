/*
 * Legacy report repository contract, which sends requests, checks the police-van option and
 * manages a timestamped local report session.
 */
package org.zenvevex.belrotro.reports_legacy.data.repository

import org.zenvevex.belrotro.reports_legacy.data.model.ReportLegacyRequest
import org.zenvevex.belrotro.reports_legacy.data.model.ReportSessionLegacy

interface ReportRepository {

    fun sendReport(reportLegacyRequest: ReportLegacyRequest)
    /**
     * This function suspends, so it must be called from a coroutine.
     */
    suspend fun isReportPoliceVanActive(): Boolean
    fun getReportSession(): ReportSessionLegacy
    fun resetRegisteredReportCount()
    fun registerReportSession(timestamp: Long)
}
