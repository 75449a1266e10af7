/*
 * Storage contract behind the address panel state. Each update method sets one value. The step
 * index, second maneuver, traveled distance and showLanes are read back as observables, while the
 * step list and the disabled flag are plain reads.
 */
package org.zenvevex.belrotro.addresspanel.domain.repository

import org.zenvevex.belrotro.core.common.Observable

import step.SecondManeuver
import unnamed.StepInfo

interface AddressPanelRepository {
    val stepInfoList: List<StepInfo>?

    val stepIndexObservable: Observable<Int?>

    val secondManeuverObservable: Observable<SecondManeuver?>

    val stepTraveledDistanceObservable: Observable<Double?>

    val processAddressPanelDisabled: Boolean

    val showLanesObservable: Observable<Boolean?>

    fun updateSecondManeuver(maneuver: SecondManeuver?)

    fun updateStepIndex(stepIndex: Int?)

    fun updateStepInfoList(list: List<StepInfo>)

    fun updateShowLanes(showLanes: Boolean)

    fun updateStepTraveledDistance(traveledDistance: Double)

    fun updateProcessAddressPanelDisabled(disabled: Boolean)
}
