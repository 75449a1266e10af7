/*
 * Gives the current wall-clock time in milliseconds through a default method that implementations
 * can override.
 */
package org.zenvevex.belrotro.core

interface SystemTime {
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
