/*
 * Holds the navigator start time, the last takeover close time and the time-cross values as Longs.
 * setCloseTakeoverTime takes no argument, so the implementation chooses the time it stores.
 */
package org.zenvevex.belrotro.takeover.domain.repository

interface TakeoverTimeRepository {
    fun getStartNavigatorTimeInMillis(): Long

    fun updateStartNavigatorTimeInMillis(longitude: Long)

    fun getLastTakeoverCloseTime(): Long

    fun setCloseTakeoverTime()

    fun getFirstTakeoverTimeCrossInMillis(): Long

    fun updateFirstTakeoverTimeCrossInMillis(firstTakeoverTimeCrossInMillis: Long)

    fun getTimeCrossInMillis(): Long

    fun updateTimeCrossInMillis(timeCrossInMillis: Long)
}
