/*
 * Enumerates the three data-free actions the settings screen can raise.
 */
package org.zenvevex.androidauto.ui.feature.setting

sealed interface SettingAction {
    object OnBackClick : SettingAction
    object OnLocationSettingClick : SettingAction
    object OnSpeakerSettingClick : SettingAction
}
