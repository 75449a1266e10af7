/*
 * Internal Dagger subcomponent for the radio feature. Its no-argument factory builds it. It
 * exposes the shared radio view model and injects members into the fragment and the view, and
 * RadioScope bindings are shared per component instance.
 */
package org.zenvevex.belrotro.radio.di

import dagger.Subcomponent
import radiomodule.RadioModule
import radiofragment.RadioFragment
import radioview.RadioView
import org.zenvevex.belrotro.radio.ui.viewmodel.RadioSharedViewModel

@RadioScope
@Subcomponent(modules = [RadioModule::class])
internal interface RadioComponent {

    /**
     * Named radioViewModel, but typed as RadioSharedViewModel.
     */
    val radioViewModel: RadioSharedViewModel
    fun inject(fragment: RadioFragment)
    fun inject(view: RadioView)

    @Subcomponent.Factory
    interface Factory {
        fun create(): RadioComponent
    }
}
