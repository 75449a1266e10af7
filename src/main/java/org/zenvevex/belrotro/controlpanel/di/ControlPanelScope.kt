package org.zenvevex.belrotro.controlpanel.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

/**
 * Scope for control panel dependencies.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ControlPanelScope
