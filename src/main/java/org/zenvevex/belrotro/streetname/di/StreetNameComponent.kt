/*
 * Dagger subcomponent for the street-name feature, built from StreetNameModule; it injects the
 * activity and fragment and exposes the view model.
 */
package org.zenvevex.belrotro.streetname.di

import dagger.Subcomponent
import org.zenvevex.belrotro.streetname.ui.viewmodel.StreetNameViewModel
import streetnamedi.StreetNameModule
import streetnameactivity.StreetNameActivity
import streetnamefragment.StreetNameFragment

@StreetNameScope
@Subcomponent(modules = [StreetNameModule::class])
interface StreetNameComponent {

    fun inject(streetNameActivity: StreetNameActivity)
    fun inject(streetNameFragment: StreetNameFragment)

    val streetNameViewModel: StreetNameViewModel

    @Subcomponent.Factory
    interface Factory {
        /**
         * Takes no arguments, so every dependency comes from StreetNameModule or the parent graph.
         */
        fun create(): StreetNameComponent
    }
}
