package org.zenvevex.belrotro.voiceguid.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Represents the scope of the VoiceGuid module
 */
@Scope
@Retention(value = AnnotationRetention.RUNTIME)
annotation class VoiceGuidScope
