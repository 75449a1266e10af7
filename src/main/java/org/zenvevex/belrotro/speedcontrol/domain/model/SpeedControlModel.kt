/*
 * Domain contract for speed control: callers feed in route steps, navigation progress and current
 * speed, and observe speed, speed limit and cruise status in return.
 */
package org.zenvevex.belrotro.speedcontrol.domain.model

import cruise.CruiseStatus
import org.zenvevex.belrotro.core.common.Observable
import unnamed.NavigatorStep

interface SpeedControlModel {
    val speedObservable: Observable<Float>
    val speedLimitObservable: Observable<Int>
    val cruiseStatusObservable: Observable<CruiseStatus>

    fun updateRouteSteps(navigatorSteps: List<NavigatorStep>)
    fun navigationProgressUpdated(routeStepIndex: Int, routeStepProgress: Double)
    fun speedUpdated(newSpeedInKph: Float)
}
