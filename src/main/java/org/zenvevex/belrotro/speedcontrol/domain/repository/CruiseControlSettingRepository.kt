/*
 * Storage contract for cruise settings, offering synchronous getters for current values alongside
 * observables of the same values, plus update methods for speed and enabled state.
 */
package org.zenvevex.belrotro.speedcontrol.domain.repository

import org.zenvevex.belrotro.core.common.Observable

interface CruiseControlSettingRepository {
    val cruiseEnabledObservable: Observable<Boolean>
    val cruiseSpeedObservable: Observable<Int>

    fun getSpeedLimits(): List<Int>
    fun getCruiseSpeed(): Int
    fun isCruiseEnabled(): Boolean
    fun updateCruiseSpeed(newCruiseSpeedKph: Int)
    fun updateCruiseEnabled(newEnabled: Boolean)
}
