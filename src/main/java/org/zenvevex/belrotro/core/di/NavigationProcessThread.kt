/*
 * javax.inject qualifier, kept at runtime, separating bindings of the same type.
 */
package org.zenvevex.belrotro.core.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class NavigationProcessThread
