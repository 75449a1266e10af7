/*
 * Dagger subcomponent for the online route alert feature. Its factory builds it with no arguments.
 * It exposes the view model and injects members into the fragment and the view. Bindings marked
 * with OnlineRouteAlertScope are shared within one component instance.
 */
package org.zenvevex.belrotro.onlineroutealert.di

import dagger.Subcomponent
import org.zenvevex.belrotro.onlineroutealert.ui.viewmodel.OnlineRouteAlertViewModel
import onlinealertmodule.OnlineRouteAlertModule
import onlinealertfragment.OnlineRouteAlertFragment
import onlinealertview.OnlineRouteAlertView

@OnlineRouteAlertScope
@Subcomponent(modules = [OnlineRouteAlertModule::class])
interface OnlineRouteAlertComponent {
	val onlineRouteAlertViewModel: OnlineRouteAlertViewModel

	fun inject(fragment: OnlineRouteAlertFragment)

	fun inject(view: OnlineRouteAlertView)

	@Subcomponent.Factory
	interface Factory {
		// Takes no parameters, so every binding must come from the parent component or from
		// OnlineRouteAlertModule.
		fun create(): OnlineRouteAlertComponent
	}
}
