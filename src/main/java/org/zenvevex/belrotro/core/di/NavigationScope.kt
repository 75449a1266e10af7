/*
 * javax.inject scope annotation, kept at runtime, for bindings shared within its scope.
 */
package org.zenvevex.belrotro.core.di

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class NavigationScope
