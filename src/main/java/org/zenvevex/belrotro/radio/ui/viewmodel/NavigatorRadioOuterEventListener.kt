/*
 * Outward callbacks for a click on the radio button and a change in the radio's disabled status.
 */
package org.zenvevex.belrotro.radio.ui.viewmodel

interface NavigatorRadioOuterEventListener {
    fun onRadioFabClicked()
    fun onRadioDisabled(disabled: Boolean)
}
