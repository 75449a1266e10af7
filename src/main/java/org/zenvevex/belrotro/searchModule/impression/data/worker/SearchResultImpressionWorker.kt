/*
 * Runs one blocking pass that gets the impression repository from the search component and sends
 * impressions for ended sessions, logging and swallowing any exception.
 */
package org.zenvevex.belrotro.searchModule.impression.data.worker

import android.content.Context
import kotlinx.coroutines.runBlocking
import unnamed.BackgroundWorker
import unnamed.SearchComponent
import org.zenvevex.belrotro.logger.Logger

class SearchResultImpressionWorker(
    workerName: String,
) : BackgroundWorker(workerName) {
    override fun doWork(context: Context): Boolean {
        try {
            runBlocking {
                val graph =
                    SearchComponent.get(context)
                        .impressionRepositoryProvider()
                        .get()
                graph.sendEndedSessionsImpressions()
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
        // Reports success even when sending threw, so a failure never reaches the caller as an
        // error.
        return true
    }
}
