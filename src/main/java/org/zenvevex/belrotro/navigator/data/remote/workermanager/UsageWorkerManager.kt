/*
 * Declares a single-method hook for queueing a navigation usage report.
 */
package org.zenvevex.belrotro.navigator.data.remote.workermanager

import navigationusage.NavigationUsageEvent

fun interface UsageWorkerManager {
    fun enqueueReport(report: NavigationUsageEvent)
}
