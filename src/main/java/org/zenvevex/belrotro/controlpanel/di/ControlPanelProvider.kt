package org.zenvevex.belrotro.controlpanel.di

/**
 * Lets control panel classes get the component from whatever host implements this.
 */
interface ControlPanelProvider {
    /**
     * Provides the control panel dependency injection component.
     *
     * @return the control panel component
     */
    fun provideControlPanelComponent(): ControlPanelComponent
}
