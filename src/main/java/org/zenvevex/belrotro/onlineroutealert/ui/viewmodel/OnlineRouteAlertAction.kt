/*
 * Closed set of actions for the online route alert; the only case is a singleton default that
 * carries no data.
 */
package org.zenvevex.belrotro.onlineroutealert.ui.viewmodel

sealed interface OnlineRouteAlertAction {
    object OnlineRouteAlertDefault : OnlineRouteAlertAction
}
