/*
 * Models navigation actions as a closed set, where only the settings click carries a CarContext.
 */
package org.zenvevex.androidauto.ui.feature.navigation

import androidx.car.app.CarContext

sealed interface NavigationAction {
    object OnBackClicked : NavigationAction
    data class OnSettingClicked(val carContext: CarContext) : NavigationAction
    object OnDismissClicked : NavigationAction
}
