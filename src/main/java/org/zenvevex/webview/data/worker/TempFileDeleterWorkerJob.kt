/*
 * Checks whether the app's credential store holds the key in data and reports that as the job's
 * result.
 */
package org.zenvevex.webview.data.worker

import android.content.Context
import kotlinx.coroutines.runBlocking
import unnamed.BackgroundJob
import unnamed.CredentialStoreProvider

class TempFileDeleterWorkerJob(tag: String) : BackgroundJob(tag) {
    override fun doWork(context: Context?): Boolean {
        // A null context, or an application that is not a CredentialStoreProvider, yields false.
        val app = (context?.applicationContext as? CredentialStoreProvider) ?: return false
        val store = app.provideCredentialStore()
        // Blocks the worker thread until the lookup ends, and any exception becomes false.
        return runBlocking {
            try {
                store.containsKey(data)
            } catch (ignore: Exception) {
                false
            }
        }
    }
}
