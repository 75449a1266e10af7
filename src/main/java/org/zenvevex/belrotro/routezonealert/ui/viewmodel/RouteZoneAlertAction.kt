/*
 * Closed set of inputs to onAction, allowing an exhaustive when.
 */
package org.zenvevex.belrotro.routezonealert.ui.viewmodel

sealed interface RouteZoneAlertAction {
    object ShowZoneAlertAction : RouteZoneAlertAction
    object HideZoneAlertAction : RouteZoneAlertAction
}
