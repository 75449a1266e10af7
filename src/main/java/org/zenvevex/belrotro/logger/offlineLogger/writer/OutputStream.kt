package org.zenvevex.belrotro.logger.offlineLogger.writer

import java.io.IOException

/**
 * intended to provide a simple [writeToFile] method to
 * write input byteArray to specific path
 */
interface OutputStream {
    /**
     * The declared IOException makes Java callers handle write failures.
     */
    @Throws(IOException::class)
    fun writeToFile(filePath: String, data: ByteArray):Unit
}
