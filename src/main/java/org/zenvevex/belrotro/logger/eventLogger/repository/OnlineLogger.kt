/*
 * Defines how a named event with optional Bundle parameters is sent.
 */
package org.zenvevex.belrotro.logger.eventLogger.repository

import android.os.Bundle

interface OnlineLogger {
    /**
     * params may be null when an event has no extra values.
     */
    fun sendEvent(eventName: String, params: Bundle?)
}
