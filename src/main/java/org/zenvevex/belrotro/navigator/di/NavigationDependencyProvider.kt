/*
 * Declares access to the navigation component and map manager, either of which may be null.
 */
package org.zenvevex.belrotro.navigator.di

import org.zenvevex.belrotro.core.common.mapmanager.MapManager

interface NavigationDependencyProvider {
    fun provideNavigationComponent(): NavigationComponent?

    fun provideMapManager(): MapManager?
}
