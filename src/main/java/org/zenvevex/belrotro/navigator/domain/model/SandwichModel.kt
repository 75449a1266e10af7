/*
 * Extends SandwichCallback with a start, location-update and clear lifecycle, and returns its
 * sandwich data as a nullable value.
 */
package org.zenvevex.belrotro.navigator.domain.model

import org.belrotro.sandwich.SandwichCallback
import sandwich.SandwichData
import location.NavigationLocation

interface SandwichModel : SandwichCallback {
    fun start()
    fun getSandwichData(): SandwichData?
    fun navigationLocationUpdated(navigationLocation: NavigationLocation)
    fun clear()
}
