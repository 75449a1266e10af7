package org.zenvevex.belrotro.logger.offlineLogger

/**
 * intended to provide an [encrypt] method to encrypt the log bytes
 */
interface Encoder {
    /**
     * Implementations receive whole byte arrays, so empty input must be handled.
     */
    fun encrypt(input: ByteArray):ByteArray
}
