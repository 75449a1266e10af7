/*
 * Memberless marker annotation kept at runtime, so reflection can see it.
 */
package org.zenvevex.belrotro.share.models

@Retention(AnnotationRetention.RUNTIME)
annotation class SharePackages
