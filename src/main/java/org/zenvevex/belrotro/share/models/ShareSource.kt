/*
 * Marker annotation without members, retained at runtime for reflective lookup.
 */
package org.zenvevex.belrotro.share.models

@Retention(AnnotationRetention.RUNTIME)
annotation class ShareSource
