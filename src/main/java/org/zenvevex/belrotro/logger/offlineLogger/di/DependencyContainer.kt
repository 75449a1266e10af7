/*
 * Gathers the offline logger's collaborators behind one interface: a clock, a queued log writer, a
 * file output stream and an encoder that encrypts bytes.
 */
package org.zenvevex.belrotro.logger.offlineLogger.di

import org.zenvevex.core.common.util.SystemTime
import org.zenvevex.belrotro.logger.offlineLogger.Encoder
import org.zenvevex.belrotro.logger.offlineLogger.writer.LogWriter
import org.zenvevex.belrotro.logger.offlineLogger.writer.OutputStream

/**
 * One-place to establish dependency injection for OfflineLogger library
 */
interface DependencyContainer {
    fun getSystemTime(): SystemTime
    /**
     * The returned writer needs start and shutdown calls around its queue.
     */
    fun getLogWriter(): LogWriter
    /**
     * This is the package's own OutputStream interface, not java.io.OutputStream.
     */
    fun getOutputStream(): OutputStream
    fun getEncoder(): Encoder
}
