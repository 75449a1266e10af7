/*
 * Actions for dark-mode changes and for selecting auto or light map mode.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel

sealed interface AutoMapAction {
    data class OnDarkModeChanged(val isDark: Boolean) : AutoMapAction
    object OnAutoModeSelected : AutoMapAction
    object OnLightModeSelected : AutoMapAction
}
