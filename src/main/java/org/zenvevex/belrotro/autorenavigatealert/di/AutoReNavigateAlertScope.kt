/*
 * Dagger scope kept at runtime: a binding marked with it gets one instance per
 * AutoReNavigateAlertComponent.
 */
package org.zenvevex.belrotro.autorenavigatealert.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AutoReNavigateAlertScope
