package org.zenvevex.belrotro.location.spoof.model

/**
 * Annotation representing fused location reliable states.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FusedLocationReliableState
