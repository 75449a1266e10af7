/*
 * Domain contract for the address panel. Route steps and progress go in through the update
 * methods. The current step index, second maneuver, traveled distance and lane visibility come
 * back out as observables.
 */
package org.zenvevex.belrotro.addresspanel.domain.model

import org.zenvevex.belrotro.core.common.Observable

import route.RouteStep

import step.SecondManeuver
import unnamed.StepInfo

interface AddressPanelModel {
    val stepInfoList: List<StepInfo>?

    val stepIndexObservable: Observable<Int?>

    val secondManeuverObservable: Observable<SecondManeuver?>

    val stepTraveledDistanceObservable: Observable<Double?>

    val showLanesObservable: Observable<Boolean?>

    fun updateRouteSteps(steps: MutableList<RouteStep>)

    fun updateProgress(index: Int, traveledDistance: Double)

    fun updateProcessAddressPanelDisabled(isDisabled: Boolean)
}
