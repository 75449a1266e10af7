/*
 * Dagger subcomponent, bound to SpeedControlScope, that builds its graph from SpeedControlModule.
 * It hands out the speed control view model and the cruise control settings model, and fills the
 * injected members of a view holder, a target and a host.
 */
package org.zenvevex.belrotro.speedcontrol.di

import speedcontrolmodule.SpeedControlModule
import dagger.Subcomponent
import speedcontrolhost.SpeedControlHost
import speedcontroltarget.SpeedControlTarget
import speedcontrolview.SpeedControlViewHolder
import org.zenvevex.belrotro.speedcontrol.domain.model.CruiseControlSettingModel
import org.zenvevex.belrotro.speedcontrol.ui.veiwmodel.SpeedControlViewModel

@SpeedControlScope
@Subcomponent(modules = [SpeedControlModule::class])
interface SpeedControlComponent {

    fun getSpeedControlViewModel(): SpeedControlViewModel
    fun getCruiseControlSettingModel(): CruiseControlSettingModel

    fun inject(viewHolder: SpeedControlViewHolder)
    fun inject(target: SpeedControlTarget)
    fun inject(host: SpeedControlHost)

    /**
     * A parent component creates this subcomponent through the factory, which takes no arguments.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): SpeedControlComponent
    }
}
