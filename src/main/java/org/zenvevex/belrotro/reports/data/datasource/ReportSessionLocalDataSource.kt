package org.zenvevex.belrotro.reports.data.datasource

import eu.ReportSession

/**
interface containing functions to store and read the report session
 */
interface ReportSessionLocalDataSource {
    /**
     * register [ReportSession] with the given initial count
     */
    fun registerReportSummery(initialCount: Long)

    /**
     * fetch the stored [ReportSession]
     * @return result of [ReportSession]
     */
    fun getReportSession(): ReportSession

    /**
     * set number of sent reports to 0
     */
    fun clearSentReportCount()
}
