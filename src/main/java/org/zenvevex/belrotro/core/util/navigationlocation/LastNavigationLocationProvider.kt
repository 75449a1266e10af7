package org.zenvevex.belrotro.core.util.navigationlocation

import location.NavigationLocation

/**
 * Last navigation location provider.
 */
interface LastNavigationLocationProvider {
    /**
     * Last navigation location.
     */
    val lastNavigationLocation: NavigationLocation?
}
