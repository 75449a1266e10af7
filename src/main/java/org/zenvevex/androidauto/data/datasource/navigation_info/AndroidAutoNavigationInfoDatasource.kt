/*
 * Holds live navigation values (remaining distance and time, the current step's remaining
 * distance, the street name, a list of Long values under hideAlerts, step info and an
 * AlertInfoModel) as StateFlows, each replaced through its paired setter.
 */
package org.zenvevex.androidauto.data.datasource.navigation_info

import alert.AlertInfoModel
import kotlinx.coroutines.flow.StateFlow

interface AndroidAutoNavigationInfoDatasource {
    val remainingDistance: StateFlow<Double>

    fun setRemainingDistance(distance: Double)

    val remainingTime: StateFlow<Int>

    fun setRemainingTime(time: Int)

    val currentStepRemainingDistance: StateFlow<Double>

    fun setCurrentStepRemainingDistance(distance: Double)

    val currentStreet: StateFlow<String?>

    fun setCurrentStreet(street: String)

    val hideAlerts: StateFlow<List<Long>>

    fun setHideAlerts(hideAlerts: List<Long>)

    /**
     * Typed as List<Any?>, so readers must check and cast each element themselves.
     */
    val stepsInfo: StateFlow<List<Any?>>

    fun setStepsInfo(stepsInfo: List<Any?>)

    val alertInfoModel: StateFlow<AlertInfoModel?>

    fun setAlertInfoModel(alertInfoModel: AlertInfoModel)
}
