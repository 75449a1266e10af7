/*
 * Dagger scope: a binding marked with it exists once per RouteZoneAlertComponent.
 */
package org.zenvevex.belrotro.routezonealert.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RouteZoneAlertScope
