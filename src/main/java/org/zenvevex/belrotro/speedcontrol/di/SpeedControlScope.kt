/*
 * Dagger scope; bindings marked with it are shared within one component instance.
 */
package org.zenvevex.belrotro.speedcontrol.di

import javax.inject.Scope

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class SpeedControlScope
