/*
 * Marks, as a runtime-retained javax.inject qualifier, which coroutine scope binding is injected.
 */
package org.zenvevex.core.common.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppCoroutineScope
