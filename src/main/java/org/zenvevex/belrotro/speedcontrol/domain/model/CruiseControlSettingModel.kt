/*
 * Declares the cruise settings contract: observable enabled flag and speed in kph, a list of speed
 * limits, and setters for both values.
 */
package org.zenvevex.belrotro.speedcontrol.domain.model

import org.zenvevex.belrotro.core.common.Observable

interface CruiseControlSettingModel {
    val cruiseEnabledObservable: Observable<Boolean>
    val cruiseSpeedObservable: Observable<Int>
    val speedLimits: List<Int>
    fun updateCruiseEnabled(isCruiseEnabled: Boolean)
    fun updateCruiseSpeed(cruiseSpeedKph: Int)
}
