/*
 * Declares the Dagger scope that ties scoped bindings to one map search panel component.
 */
package org.zenvevex.belrotro.mapsearchpanel.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MapSearchPanelScope
