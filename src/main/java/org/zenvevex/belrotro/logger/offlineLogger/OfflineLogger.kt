package org.zenvevex.belrotro.logger.offlineLogger

/**
 * intended to store local logs by [log] method
 */
interface OfflineLogger {
    /**
     * message is nullable, so a record may carry only a tag.
     */
    fun log(tag: String, message: String?)
    fun flush()
    fun dispose()
}
