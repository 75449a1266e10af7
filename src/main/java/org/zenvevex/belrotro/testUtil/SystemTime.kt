/*
 * Supplies wall-clock milliseconds through a default method that implementers may override.
 */
package org.zenvevex.belrotro.testUtil

interface SystemTime {
    fun currentTimeMillis() = System.currentTimeMillis()
}
