/*
 * Declares a marker annotation kept at runtime, so reflection can read it.
 */
package org.zenvevex.belrotro.logger.offlineLogger

@Retention(AnnotationRetention.RUNTIME)
annotation class BelrotroOfflineDirectoryCategories
