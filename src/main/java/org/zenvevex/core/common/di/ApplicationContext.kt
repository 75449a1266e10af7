/*
 * Separates, as a runtime-retained javax.inject qualifier, the binding it annotates from others of
 * the same type.
 */
package org.zenvevex.core.common.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ApplicationContext
