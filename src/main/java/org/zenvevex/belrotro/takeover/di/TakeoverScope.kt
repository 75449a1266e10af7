/*
 * Dagger scope annotation with runtime retention; bindings marked with it share one instance per
 * scoped component.
 */
package org.zenvevex.belrotro.takeover.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TakeoverScope
