/*
 * Host controls for the spoof alert: permission to show, outer listener, battery saver flag and
 * action dispatch.
 */
package org.zenvevex.belrotro.spoofalert.ui.veiwmodel.state

import org.zenvevex.belrotro.spoofalert.ui.veiwmodel.SpoofAlertAction

interface SpoofAlertStateManager {
    fun setShowingAllowed(allowed: Boolean)
    var spoofAlertOuterStateChangeListener: SpoofAlertOuterStateChangeListener?
    fun setBatterySaverEnabled(batterySaverEnabled: Boolean)
    fun onAction(action: SpoofAlertAction)
}
