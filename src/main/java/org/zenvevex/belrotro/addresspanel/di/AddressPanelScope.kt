/*
 * Dagger scope that ties bindings to one AddressPanelComponent instance.
 */
package org.zenvevex.belrotro.addresspanel.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AddressPanelScope
