package unnamed

import android.content.Context

/**
 * A unit of background work known by its name; [doWork] answers whether the work is done.
 */
abstract class BackgroundWorker(val workerName: String) {
    abstract fun doWork(context: Context): Boolean
}
