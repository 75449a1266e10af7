/*
 * Callback a holder implements to be told when the alert should be shown or hidden.
 */
package org.zenvevex.belrotro.autorenavigatealert.ui.viewmodel.state

interface AutoReNavigateAlertOuterStateChangeListener {
    fun onShowAutoReNavigateAlert()
    fun onHideAutoReNavigateAlert()
}
