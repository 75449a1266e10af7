package org.zenvevex.belrotro.logger.offlineLogger.writer

import org.zenvevex.belrotro.logger.offlineLogger.LogRecord

/**
 * intended to start acceptance of records via [addToQueue] method
 */
interface LogWriter {
    fun addToQueue(record: LogRecord):Unit
    fun shutdown():Unit
    /**
     * Returns a nullable Thread, so callers must not assume one exists.
     */
    fun start():Thread?
}
