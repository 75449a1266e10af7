/*
 * Gathers the alert's state inputs: an optional show/hide listener, incoming actions, and two
 * Boolean flags for battery saver and permission to show.
 */
package org.zenvevex.belrotro.autorenavigatealert.ui.viewmodel.state

import org.zenvevex.belrotro.autorenavigatealert.ui.viewmodel.AutoReNavigateAlertAction

interface AutoReNavigateAlertStateManager {
    var autoReNavigateAlertOuterStateChangeListener: AutoReNavigateAlertOuterStateChangeListener?
    fun onAction(completeAction: AutoReNavigateAlertAction)
    fun setBatterySaverEnabled(boolean: Boolean)
    fun setShowingAllowed(boolean: Boolean)
}
