/*
 * Holds speed-control state: the cached navigator steps and observable speed, speed limit and
 * cruise status, each written through its own update method.
 */
package org.zenvevex.belrotro.speedcontrol.domain.repository

import cruise.CruiseStatus
import org.zenvevex.belrotro.core.common.Observable
import unnamed.NavigatorStep

interface SpeedControlRepository {

    /**
     * Nullable, so readers must handle holding no steps at all.
     */
    val navigatorSteps: List<NavigatorStep>?
    val speedKph: Observable<Float>
    val speedLimit: Observable<Int>
    val cruiseStatusObservable: Observable<CruiseStatus>

    fun updateNavigatorSteps(navigatorSteps: List<NavigatorStep>)
    /**
     * Takes a nullable limit while speedLimit emits Int, so implementations decide how a missing
     * limit is represented.
     */
    fun updateSpeedLimit(speedLimit: Int?)
    fun updateSpeed(newSpeedKph: Float)
    fun updateCruiseStatus(cruiseStatus: CruiseStatus)
}
