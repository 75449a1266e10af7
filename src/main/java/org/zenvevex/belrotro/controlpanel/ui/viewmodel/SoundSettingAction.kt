/*
 * Lists sound actions: toggling, or explicitly muting or unmuting.
 */
package org.zenvevex.belrotro.controlpanel.ui.viewmodel

sealed interface SoundSettingAction {
    object Toggle : SoundSettingAction

    object Mute : SoundSettingAction

    object Unmute : SoundSettingAction
}
