/*
 * Callback that is told when the online route alert is shown or hidden.
 */
package org.zenvevex.belrotro.onlineroutealert.ui.viewmodel.state

interface OnlineRouteAlertOuterStateChangeListener {
    fun onShowOnlineRouteAlert()
    fun onHideOnlineRouteAlert()
}
