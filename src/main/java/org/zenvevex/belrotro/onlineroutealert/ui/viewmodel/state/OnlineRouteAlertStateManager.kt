/*
 * Inputs that drive the online route alert's state: actions, whether showing is allowed and the
 * battery saver status, plus an optional listener for show and hide changes.
 */
package org.zenvevex.belrotro.onlineroutealert.ui.viewmodel.state

import org.zenvevex.belrotro.onlineroutealert.ui.viewmodel.OnlineRouteAlertAction

interface OnlineRouteAlertStateManager {
    fun onAction(onlineRouteAlertAction: OnlineRouteAlertAction)
    fun setShowingAllowed(isAllowed: Boolean)
    fun setBatterySaverEnabled(isEnabled: Boolean)
    /**
     * Nullable and mutable, so the listener can be replaced or cleared.
     */
    var onlineRouteAlertOuterStateChangeListener: OnlineRouteAlertOuterStateChangeListener?
}
