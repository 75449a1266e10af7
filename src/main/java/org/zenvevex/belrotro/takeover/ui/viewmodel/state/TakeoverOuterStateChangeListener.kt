/*
 * Callback pair that tells an outer owner when the takeover is shown or hidden.
 */
package org.zenvevex.belrotro.takeover.ui.viewmodel.state

interface TakeoverOuterStateChangeListener {
    fun onHideTakeOver()
    fun onShowTakeover()
}
