/*
 * Lists the search-screen actions: a changed query string, or a routing request carrying the
 * CarContext and chosen destination.
 */
package org.zenvevex.androidauto.ui.feature.search

import android.location.Location
import androidx.car.app.CarContext

sealed interface SearchAction {
    data class OnSearchQueryChange(val searchTerm: String) : SearchAction
    data class OnRoutingClick(val carContext: CarContext, val destinationLocation: Location) : SearchAction

}
