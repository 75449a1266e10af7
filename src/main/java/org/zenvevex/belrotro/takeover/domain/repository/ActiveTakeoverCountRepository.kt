/*
 * Contract that reads, resets and increases the active takeover count, and reads and updates its
 * maximum.
 */
package org.zenvevex.belrotro.takeover.domain.repository

interface ActiveTakeoverCountRepository {
    fun getActiveCount(): Int

    fun resetActiveCount()

    fun increaseActiveCount()

    fun getMaxAllowedActiveCount(): Int

    fun updateMaxAllowedActiveCount(count: Int)
}
