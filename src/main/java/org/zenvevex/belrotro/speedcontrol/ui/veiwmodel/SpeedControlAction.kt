/*
 * Closed set of start and stop commands dispatched through onAction.
 */
package org.zenvevex.belrotro.speedcontrol.ui.veiwmodel

sealed interface SpeedControlAction {
    object Start : SpeedControlAction
    object Stop : SpeedControlAction
}
