/*
 * Declares a Dagger subcomponent for the map search panel, scoped by MapSearchPanelScope and built
 * from MapSearchPanelModule.
 */
package org.zenvevex.belrotro.mapsearchpanel.di

import dagger.Subcomponent
import org.zenvevex.belrotro.mapsearchpanel.ui.veiwmodel.MapSearchSharedViewModel
import mapsearchpanelmodule.MapSearchPanelModule
import mapsearchpanelfragment.MapSearchPanelFragment
import mapsearchpanelview.MapSearchPanelView

@MapSearchPanelScope
@Subcomponent(modules = [MapSearchPanelModule::class])
interface MapSearchPanelComponent {
    /**
     * The factory takes no arguments, so everything this graph needs beyond its module comes from
     * the parent component.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): MapSearchPanelComponent
    }

    fun inject(mapSearchPanelOverlayFragment: MapSearchPanelFragment)

    fun inject(mapSearchPanelView: MapSearchPanelView)

    /**
     * Lets code without field injection get the shared view model from this component's graph.
     */
    fun getMapSearchSharedViewModel(): MapSearchSharedViewModel
}
