/*
 * Callbacks telling the host when the spoof alert should appear or disappear.
 */
package org.zenvevex.belrotro.spoofalert.ui.veiwmodel.state

interface SpoofAlertOuterStateChangeListener {
    fun onShowSpoofAlert()
    fun onHideSpoofAlert()
}
