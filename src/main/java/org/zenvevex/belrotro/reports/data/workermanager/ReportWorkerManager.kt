/*
 * Declares one operation that hands a Report over to be queued.
 */
package org.zenvevex.belrotro.reports.data.workermanager

import eu.Report

interface ReportWorkerManager {

    fun enqueueReport(report : Report)

}
