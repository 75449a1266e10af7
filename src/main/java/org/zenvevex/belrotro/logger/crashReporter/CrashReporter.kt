/*
 * Defines one hook for reporting a tagged throwable.
 */
package org.zenvevex.belrotro.logger.crashReporter

interface CrashReporter {
    /**
     * The throwable is nullable, so implementations must accept null.
     */
    fun report(tag: String, throwable: Throwable?)
}
