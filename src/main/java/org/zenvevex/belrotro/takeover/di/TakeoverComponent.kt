/*
 * Dagger subcomponent under TakeoverScope, built from TakeoverModule. It supplies the takeover
 * view model and injects fields into the map, banner and dialog views.
 */
package org.zenvevex.belrotro.takeover.di

import dagger.Subcomponent
import injection.TakeoverModule
import org.zenvevex.belrotro.takeover.ui.viewmodel.TakeoverViewModel
import takeoverview.TakeoverBannerView
import takeoverview.TakeoverDialogView
import takeoverview.TakeoverMapView

@TakeoverScope
@Subcomponent(modules = [TakeoverModule::class])
interface TakeoverComponent {

    /**
     * A parent graph creates the subcomponent through this factory; create takes no arguments, so
     * every input comes from modules or the parent graph.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): TakeoverComponent
    }

    fun getTakeoverViewModel(): TakeoverViewModel

    fun inject(target: TakeoverMapView)
    fun inject(target: TakeoverBannerView)
    fun inject(target: TakeoverDialogView)

}
