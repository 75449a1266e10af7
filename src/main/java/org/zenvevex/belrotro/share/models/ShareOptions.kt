/*
 * Runtime-retained marker annotation with no members, readable through reflection.
 */
package org.zenvevex.belrotro.share.models

@Retention(AnnotationRetention.RUNTIME)
annotation class ShareOptions
