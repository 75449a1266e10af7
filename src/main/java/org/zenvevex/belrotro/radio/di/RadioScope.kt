/*
 * Dagger scope annotation: bindings that carry it get one instance per component declaring it, and
 * runtime retention keeps it visible to reflection.
 */
package org.zenvevex.belrotro.radio.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(value = AnnotationRetention.RUNTIME)
annotation class RadioScope
