/*
 * Dagger subcomponent for route zone alerts, scoped to RouteZoneAlertScope. It exposes the view
 * model and injects the fragment or target. Unlike the suggestion component, its Factory binds no
 * instances.
 */
package org.zenvevex.belrotro.routezonealert.di

import dagger.Subcomponent
import l20.RouteZoneAlertModule
import o20.RouteZoneAlertInjectionTarget
import m20.RouteZoneAlertFragment
import org.zenvevex.belrotro.routezonealert.ui.viewmodel.RouteZoneAlertViewModel

@RouteZoneAlertScope
@Subcomponent(
    modules = [
        RouteZoneAlertModule::class
    ]
)
interface RouteZoneAlertComponent {

    val routeZoneAlertViewModel: RouteZoneAlertViewModel

    fun inject(routeZoneAlertFragment: RouteZoneAlertFragment)

    fun inject(target: RouteZoneAlertInjectionTarget)

    @Subcomponent.Factory
    interface Factory {
        fun create(): RouteZoneAlertComponent
    }
}
