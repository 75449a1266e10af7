/*
 * Speed state behind the takeover checks: a zero-speed counter with its first time, a counter of
 * provider speeds above zero, passed time, the last speed data and the provider speed in KPH, plus
 * reset calls.
 */
package org.zenvevex.belrotro.takeover.domain.repository

import takeoverstate.SpeedData
import unnamed.Coordinate4326

interface TakeoverSpeedRepository {
    fun getZeroSpeedCounter(): Int

    fun increaseZeroSpeedCounter()

    fun getFirstZeroSpeedTime(): Long

    fun updateFirstZeroSpeedTime()

    fun getProviderSpeedAboveZeroCounter(): Int

    fun increaseProviderSpeedAboveZero()

    fun getPassedTime(): Long

    fun updatePassedTime(passedTime: Long)

    fun getLastSpeedData(): SpeedData?

    fun setLastSpeedData(
        speedCalculationTime: Long,
        coordinate2: Coordinate4326,
        snappedSpeedKPH: Double
    )

    fun getProviderSpeedKPH(): Float?

    fun updateProviderSpeedKPH(providerSpeedKPH: Float)

    fun resetZeroSpeedCounterAndTime()

    fun resetLastSessionSpeed()
}
