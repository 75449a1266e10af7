/*
 * Enumerates the actions the places screen can raise: routing, search and settings carry the
 * CarContext they need, while back and close carry no data.
 */
package org.zenvevex.androidauto.ui.feature.place

import android.location.Location
import androidx.car.app.CarContext

sealed interface PlacesAction {
    data class OnRoutingClick(val carContext: CarContext, val destinationLocation: Location) : PlacesAction
    data class OnSearchClick(val carContext: CarContext) : PlacesAction
    data class OnSettingClicked(val carContext: CarContext) : PlacesAction
    object OnBackClick : PlacesAction
    object OnCloseClick : PlacesAction
}
