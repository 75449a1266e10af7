/*
 * Dagger subcomponent for the address panel. It is built through its Factory, which binds an
 * AddressPanelEventLogger as an instance, and it takes its other bindings from AddressPanelModule.
 * It fills the @Inject fields of the listed views and targets and provides the
 * AddressPanelViewModel directly.
 */
package org.zenvevex.belrotro.addresspanel.di

import dagger.BindsInstance
import dagger.Subcomponent

import eventlogger.AddressPanelEventLogger

import injection.AddressPanelModule

import org.zenvevex.belrotro.addresspanel.ui.AddressPanelStepListView
import org.zenvevex.belrotro.addresspanel.ui.custom.LaneListView
import org.zenvevex.belrotro.addresspanel.ui.viewmodel.AddressPanelViewModel

import panel.AddressPanelInjectTargetB
import panel.AddressPanelInjectTargetG
import panel.AddressPanelInjectTargetJ

import panelview.AddressPanelInjectTargetA
import panelview.AddressPanelInjectTargetC

/**
 * Bindings marked AddressPanelScope are created once per component instance and shared by
 * everything that instance injects.
 */
@AddressPanelScope
@Subcomponent(modules = [AddressPanelModule::class])
interface AddressPanelComponent {
    fun inject(instance: AddressPanelStepListView)

    fun inject(instance: LaneListView)

    fun inject(instance: AddressPanelInjectTargetA)

    fun inject(instance: AddressPanelInjectTargetB)

    fun inject(instance: AddressPanelInjectTargetC)

    fun inject(instance: AddressPanelInjectTargetG)

    fun inject(instance: AddressPanelInjectTargetJ)

    fun getAddressPanelViewModel(): AddressPanelViewModel

    @Subcomponent.Factory
    interface Factory {
        /**
         * The logger passed here becomes injectable in this graph without any module providing it.
         */
        fun create(@BindsInstance addressPanelEventLogger: AddressPanelEventLogger): AddressPanelComponent
    }
}
