/*
 * Dagger scope that ties report bindings to the lifetime of one ReportComponent instance.
 */
package org.zenvevex.belrotro.report.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ReportScope
