/*
 * Contract for outside control of alerts: an optional listener, rerouting, battery-saver and
 * display-permission flags, and user actions.
 */
package org.zenvevex.belrotro.alert.ui.veiwmodel.state

import org.zenvevex.belrotro.alert.ui.veiwmodel.AlertAction

interface AlertStateManager {
    var alertOuterStateChangeListener: AlertOuterStateChangeListener?

    fun setIsRerouting(isRerouting: Boolean)
    fun setBatterySaverEnabled(isEnabled: Boolean)
    fun setShowingAlertAllowed(allowed: Boolean)
    fun onAction(action: AlertAction)
}
