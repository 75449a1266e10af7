/*
 * Declares a Dagger subcomponent under ControlPanelScope, built from ControlPanelModule through
 * its Factory, which binds the caller's ControlPanelEventLogger instance into the graph. UI
 * classes call the inject overload for their own type to receive their fields. The model and view
 * model are exposed as plain accessors for code that reads them directly.
 */
package org.zenvevex.belrotro.controlpanel.di

import adapter.ControlPanelAdapter
import analytics.ControlPanelEventLogger
import dagger.BindsInstance
import dagger.Subcomponent
import dialog.ControlPanelDialog
import holder.ControlPanelHolder
import injection.ControlPanelModule
import org.zenvevex.belrotro.controlpanel.domain.model.ControlPanelModel
import org.zenvevex.belrotro.controlpanel.ui.viewmodel.ControlPanelViewModel
import panel.ControlPanelFragment
import unnamed.ControlPanelView
import screen.ControlPanelActivity
import sheet.ControlPanelBottomSheet

/**
 * ## Dependency injection component for control panel module.
 *
 */
@ControlPanelScope
@Subcomponent(
    modules = [ControlPanelModule::class],
)
interface ControlPanelComponent {
    @Subcomponent.Factory
    interface Factory {

        /**
         * to instantiate component and **bind** arguments.
         *
         * @param controlPanelEventLogger  fires control panel event interface implementation.
         * @return instantiated component
         */
        fun create(
            @BindsInstance controlPanelEventLogger: ControlPanelEventLogger,
        ): ControlPanelComponent
    }

    fun inject(target: ControlPanelFragment)

    fun inject(target: ControlPanelView)

    fun inject(target: ControlPanelActivity)

    /**
     * Dagger generates this getter from the bindings in ControlPanelModule.
     */
    val controlPanelModel: ControlPanelModel

    fun inject(target: ControlPanelBottomSheet)

    val controlPanelViewModel: ControlPanelViewModel

    fun inject(target: ControlPanelHolder)

    /**
     * The parameter is named holder but takes a dialog; Dagger picks inject methods by parameter
     * type, so the name changes nothing.
     */
    fun inject(holder: ControlPanelDialog)

    fun inject(target: ControlPanelAdapter)
}
