package org.zenvevex.belrotro.logger.offlineLogger

/**
 * One line of the offline log as [OfflineLogger.log] takes it: the tag, the optional message and
 * the time (milliseconds since the epoch) it was logged at.
 */
data class LogRecord(val tag: String, val message: String?, val timeMillis: Long)
