/*
 * Dagger subcomponent built from AlertModule under AlertScope; it exposes the alert view model and
 * injects both alert fragment types.
 */
package org.zenvevex.belrotro.alert.di

import dagger.Subcomponent

import alertui.AlertDialogFragment
import alertui.AlertFragment

import org.zenvevex.belrotro.alert.ui.veiwmodel.AlertViewModel

import alertmodule.AlertModule

@Subcomponent(modules = [AlertModule::class])
@AlertScope
interface AlertComponent {

    /**
     * The factory takes no arguments, so bindings come from AlertModule and the parent component.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): AlertComponent
    }

    val alertViewModel: AlertViewModel

    fun inject(target: AlertFragment)
    fun inject(target: AlertDialogFragment)
}
