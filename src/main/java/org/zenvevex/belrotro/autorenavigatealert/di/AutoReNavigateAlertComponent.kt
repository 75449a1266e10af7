/*
 * Builds the auto re-navigate alert's dependencies as a Dagger subcomponent from
 * AutoReNavigateAlertModule, under AutoReNavigateAlertScope. It hands out the alert view model and
 * injects the alert fragment and view.
 */
package org.zenvevex.belrotro.autorenavigatealert.di

import dagger.Subcomponent
import org.zenvevex.belrotro.autorenavigatealert.ui.viewmodel.AutoReNavigateAlertViewModel
import renavigatealertmodule.AutoReNavigateAlertModule
import renavigatealertfragment.AutoReNavigateAlertFragment
import renavigatealertview.AutoReNavigateAlertView

@Subcomponent(
    modules = [
        AutoReNavigateAlertModule::class
    ]
)
@AutoReNavigateAlertScope
interface AutoReNavigateAlertComponent {

    val autoReNavigateAlertViewModel: AutoReNavigateAlertViewModel

    fun inject(target: AutoReNavigateAlertFragment)
    fun inject(target: AutoReNavigateAlertView)

    @Subcomponent.Factory
    interface Factory {
        // Takes no arguments, so every binding must come from the module or the parent graph.
        fun create(): AutoReNavigateAlertComponent
    }
}
