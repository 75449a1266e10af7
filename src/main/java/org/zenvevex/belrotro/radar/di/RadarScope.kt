/*
 * Dagger scope annotation: bindings that carry it get one instance per component declaring it, and
 * runtime retention keeps it visible to reflection.
 */
package org.zenvevex.belrotro.radar.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(value = AnnotationRetention.RUNTIME)
annotation class RadarScope
