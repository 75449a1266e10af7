/*
 * Dagger subcomponent for the spoof-alert feature, built from SpoofAlertModule; it injects the
 * fragment and activity and exposes the view model directly.
 */
package org.zenvevex.belrotro.spoofalert.di

import dagger.BindsInstance
import dagger.Subcomponent
import eventlogger.SpoofAlertEventLogger
import spoofalertdi.SpoofAlertModule
import spoofalertfragment.SpoofAlertFragment
import org.zenvevex.belrotro.spoofalert.ui.veiwmodel.SpoofAlertViewModel
import spoofalertactivity.SpoofAlertActivity

@SpoofAlertScope
@Subcomponent(modules = [SpoofAlertModule::class])
interface SpoofAlertComponent {

    fun inject(spoofAlertFragment: SpoofAlertFragment)
    fun inject(spoofAlertActivity: SpoofAlertActivity)

    val spoofAlertViewModel: SpoofAlertViewModel

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance spoofAlertEventLogger: SpoofAlertEventLogger): SpoofAlertComponent
    }
}
