/*
 * Dagger scope: bindings annotated with it exist once per SpoofAlertComponent instance.
 */
package org.zenvevex.belrotro.spoofalert.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SpoofAlertScope
