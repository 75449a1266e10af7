/*
 * Gives the current wall-clock time in milliseconds through a default method that implementations
 * can override.
 */
package org.zenvevex.belrotro.logger.offlineLogger.utils

interface SystemTime {
     fun currentTimeMillis(): Long {
         return System.currentTimeMillis()
     }
}
