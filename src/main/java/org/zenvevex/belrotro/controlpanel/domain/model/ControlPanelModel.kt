/*
 * Defines the control panel's domain state: StateFlows for route and sound settings, an observable
 * of remaining trip info, and setters that feed in sound and position changes.
 */
package org.zenvevex.belrotro.controlpanel.domain.model

import kotlinx.coroutines.flow.StateFlow
import navigation.RemainingInfo
import org.zenvevex.belrotro.core.common.Observable
import settings.RouteSetting
import settings.SoundSetting
import settings.SoundState

interface ControlPanelModel {
    val routeSettingFlow: StateFlow<RouteSetting?>
    val soundSettingFlow: StateFlow<SoundSetting>
    val remainingInfoObservable: Observable<RemainingInfo?>
    val routeAddress: String?

    fun setSoundState(state: SoundState)
    /**
     * address may be null, as routeAddress may be.
     */
    fun onRouteUpdate(latitude: Double, longitude: Double, address: String?)
    fun updateProgress(latitude: Double, longitude: Double)
}
