/*
 * Declares a single sink that accepts one string message per call.
 */
package org.zenvevex.belrotro.location.spoof.data.local

interface SpoofOfflineLogger {
    fun log(message: String)
}
