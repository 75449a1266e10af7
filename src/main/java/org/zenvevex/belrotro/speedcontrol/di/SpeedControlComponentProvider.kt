/*
 * Lets an implementer hand out the speed control Dagger subcomponent on request.
 */
package org.zenvevex.belrotro.speedcontrol.di

interface SpeedControlComponentProvider {
    fun provideSpeedControlComponent(): SpeedControlComponent
}
