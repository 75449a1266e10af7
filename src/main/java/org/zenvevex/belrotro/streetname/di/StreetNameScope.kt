/*
 * Dagger scope tying scoped bindings to one StreetNameComponent instance.
 */
package org.zenvevex.belrotro.streetname.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StreetNameScope
