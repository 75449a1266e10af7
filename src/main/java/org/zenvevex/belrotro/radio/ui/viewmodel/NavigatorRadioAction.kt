/*
 * Radio actions: an enable singleton and a disable case that carries a flag.
 */
package org.zenvevex.belrotro.radio.ui.viewmodel

sealed interface NavigatorRadioAction {
    object EnabledRadio : NavigatorRadioAction
    data class DisabledRadio(val isDisabled: Boolean) : NavigatorRadioAction
}
