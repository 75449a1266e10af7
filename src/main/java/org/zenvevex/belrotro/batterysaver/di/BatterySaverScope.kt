/*
 * Dagger scope kept at runtime: a binding marked with it gets one instance per
 * BatterySaverComponent.
 */
package org.zenvevex.belrotro.batterysaver.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BatterySaverScope
