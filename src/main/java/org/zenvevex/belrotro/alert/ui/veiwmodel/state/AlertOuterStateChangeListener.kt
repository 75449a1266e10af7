/*
 * Callbacks through which alert showing, hiding and loading are reported outward.
 */
package org.zenvevex.belrotro.alert.ui.veiwmodel.state

interface AlertOuterStateChangeListener {
    fun onShowAlert()
    fun onHideAlert()
    fun onAlertsLoaded()
}
