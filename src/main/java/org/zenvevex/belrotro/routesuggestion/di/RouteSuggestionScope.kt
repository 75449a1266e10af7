/*
 * Dagger scope: a binding marked with it exists once per RouteSuggestionComponent.
 */
package org.zenvevex.belrotro.routesuggestion.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RouteSuggestionScope
