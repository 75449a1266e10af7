/*
 * Dagger subcomponent for the unfollow panel, scoped with UnfollowPanelScope and built from
 * UnfollowPanelModule through its Factory. It exposes the panel's view model and injects both the
 * panel view and the fragment.
 */
package org.zenvevex.belrotro.unfollowpanel.di

import unfollowpanelmodule.UnfollowPanelModule
import unfollowpanelfragment.UnfollowPanelFragment
import dagger.Subcomponent
import unfollowpanelview.UnfollowPanelView
import org.zenvevex.belrotro.unfollowpanel.ui.viewmodel.UnfollowPanelViewModel

@Subcomponent(modules = [UnfollowPanelModule::class])
@UnfollowPanelScope
interface UnfollowPanelComponent {
    val unfollowPanelViewModel: UnfollowPanelViewModel

    fun inject(unfollowPanelView: UnfollowPanelView)
    fun inject(unfollowPanelFrag: UnfollowPanelFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): UnfollowPanelComponent
    }
}
