/*
 * Local store for the legacy report session, which records summaries by timestamp and clears the
 * sent count.
 */
package org.zenvevex.belrotro.reports_legacy.data.datasource

import org.zenvevex.belrotro.reports_legacy.data.model.ReportSessionLegacy

interface ReportSessionLocalDataSource {
    fun clearSentReportCount()
    fun getReportSession(): ReportSessionLegacy
    fun registerReportSummery(timestamp: Long)
}
