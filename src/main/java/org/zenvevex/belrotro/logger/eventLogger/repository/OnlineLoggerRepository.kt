/*
 * Declares a repository entry point that captures named events with an optional Bundle.
 */
package org.zenvevex.belrotro.logger.eventLogger.repository

import android.os.Bundle

interface OnlineLoggerRepository {
    fun captureEvent(eventName: String, bundle: Bundle?)
}
