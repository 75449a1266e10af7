/*
 * Queues a legacy report request for later processing.
 */
package org.zenvevex.belrotro.reports_legacy.data.workermanager

import org.zenvevex.belrotro.reports_legacy.data.model.ReportLegacyRequest

interface ReportWorkerManager {

    fun enqueueReport(request: ReportLegacyRequest)

}
