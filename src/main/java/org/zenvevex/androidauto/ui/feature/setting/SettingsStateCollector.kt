/*
 * Pushes each emitted SettingState into the settings screen, then invalidates it so the template
 * is rebuilt.
 */
package org.zenvevex.androidauto.ui.feature.setting

import settingviewmodel.SettingState
import kotlinx.coroutines.flow.FlowCollector

class SettingsStateCollector(private val screen: SettingScreen) :
    FlowCollector<SettingState> {

    override suspend fun emit(value: SettingState) {

        screen.state = value
        screen.invalidate()
    }
}
