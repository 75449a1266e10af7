package org.zenvevex.belrotro.unfollowpanel.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Represent the scope of the Unfollow module
 * All the dependencies that are declared with this annotation (in dagger modules) are feature scoped
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UnfollowPanelScope
