/*
 * Runs the seen-ad-pin repository's sync as a blocking background job. It reports true when the
 * sync returns normally, and false after logging any exception the sync throws.
 */
package org.zenvevex.belrotro.seenadpin.data.worker

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.logger.Logger
import unnamed.BackgroundJob

class SyncSeenAdPinWork(name: String) : BackgroundJob(name) {
    override fun doWork(context: Context): Boolean {
        return try {
            runBlocking {
                // Use the sync function from repository
                BaseApplication.getAppGraph().dependencies().seenAdPinRepository().sync()
            }
            true
        } catch (e: Exception) {
            Logger.d(e)
            false
        }
    }
}
