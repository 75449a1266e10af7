package logging

import timber.log.Timber

/**
 * Logs errors that are caught and survived, so they still show in the log.
 */
object ErrorLogger {
    @JvmStatic
    fun log(e: Throwable) {
        Timber.e(e)
    }
}
