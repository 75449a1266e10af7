/*
 * Builds the battery saver feature's dependencies as a Dagger subcomponent from
 * BatterySaverModule, scoped to BatterySaverScope. The factory needs a BatterySaverEventLogger, so
 * module bindings can depend on it. It injects the fragment, view, receiver and service, and
 * exposes the view model.
 */
package org.zenvevex.belrotro.batterysaver.di

import dagger.BindsInstance
import dagger.Subcomponent
import batterysavermodule.BatterySaverModule
import batterysaverlogger.BatterySaverEventLogger
import batterysaverui.BatterySaverFragment
import batterysaverui.BatterySaverView
import batterysaverreceiver.BatterySaverReceiver
import batterysaverservice.BatterySaverService
import org.zenvevex.belrotro.batterysaver.ui.veiwmodel.BatterySaverViewModel

@Subcomponent(modules = [BatterySaverModule::class])
@BatterySaverScope
interface BatterySaverComponent {

    val batterySaverViewModel: BatterySaverViewModel

    fun inject(target: BatterySaverFragment)
    fun inject(target: BatterySaverView)
    fun inject(target: BatterySaverReceiver)
    fun inject(target: BatterySaverService)

    @Subcomponent.Factory
    interface Factory {
        // @BindsInstance makes the passed logger itself available for injection inside this
        // component.
        fun create(@BindsInstance batterySaverEventLogger: BatterySaverEventLogger): BatterySaverComponent
    }

}
