/*
 * Dagger scope that shares a binding across one AlertComponent instance.
 */
package org.zenvevex.belrotro.alert.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AlertScope
