package org.zenvevex.belrotro.searchModule.impression.data.worker

import android.content.Context
import kotlinx.coroutines.runBlocking
import unnamed.AppComponent
import unnamed.BackgroundWorker
import org.zenvevex.belrotro.logger.Logger

/**
 * Failures are only logged, so sending that fails here is not retried within this call.
 */
class SearchResultImpressionWorker(
    workerName: String,
) : BackgroundWorker(workerName) {
    override fun doWork(context: Context): Boolean {
        try {
            // runBlocking holds the calling thread until sendImpressions finishes.
            runBlocking {
                val graph =
                    (context.applicationContext as AppComponent)
                        .component()
                        .searchComponent()
                        .impressionRepositoryProvider()
                        .get()
                graph.sendImpressions()
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
        // Returns true even when sending threw.
        return true
    }
}
