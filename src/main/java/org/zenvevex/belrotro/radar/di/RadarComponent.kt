/*
 * Dagger subcomponent for the radar feature. Its no-argument factory builds it. It exposes the
 * radar view model and injects members into the fragment and the view, and RadarScope bindings are
 * shared per component instance.
 */
package org.zenvevex.belrotro.radar.di

import radarui.RadarFragment
import unnamed.RadarView
import dagger.Subcomponent
import org.zenvevex.belrotro.radar.ui.viewmodel.RadarViewModel
import radarmodule.RadarModule

@RadarScope
@Subcomponent(modules = [RadarModule::class])
interface RadarComponent {
    val radarViewModel: RadarViewModel
    fun inject(fragment: RadarFragment)
    fun inject(view: RadarView)

    @Subcomponent.Factory
    interface Factory {
        fun create(): RadarComponent
    }
}
