/*
 * Dagger subcomponent for the route suggestion feature. Its Factory binds a
 * RouteSuggestionEventLogger instance, so RouteSuggestionModule bindings can inject it. The
 * component exposes the view model and fills members of the fragment or injection target.
 */
package org.zenvevex.belrotro.routesuggestion.di

import c20.RouteSuggestionModule
import dagger.BindsInstance
import dagger.Subcomponent
import f20.RouteSuggestionFragment
import ft.RouteSuggestionEventLogger
import h20.RouteSuggestionInjectionTarget
import org.zenvevex.belrotro.routesuggestion.ui.viewmodel.RouteSuggestionViewModel

@RouteSuggestionScope
@Subcomponent(modules = [RouteSuggestionModule::class])
interface RouteSuggestionComponent {

    val routeSuggestionViewModel: RouteSuggestionViewModel

    fun inject(routeSuggestionFragment: RouteSuggestionFragment)

    fun inject(target: RouteSuggestionInjectionTarget)

    /**
     * Each create call builds a new component, so it holds its own RouteSuggestionScope instances.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(
            @BindsInstance routeSuggestionEventLogger: RouteSuggestionEventLogger
        ): RouteSuggestionComponent
    }

}
