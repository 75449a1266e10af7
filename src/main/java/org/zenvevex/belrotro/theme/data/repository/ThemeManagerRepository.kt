/*
 * Exposes theme state as read-only StateFlows for system dark mode, app dark mode, the dark mode
 * update policy and battery saver, each paired with a matching update method.
 */
package org.zenvevex.belrotro.theme.data.repository

import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.core.domain.repository.entity.DarkModeUpdatePolicy

interface ThemeManagerRepository {
    fun isSystemDarkModeFlow(): StateFlow<Boolean>
    fun isDarkModeFlow(): StateFlow<Boolean>
    fun getDarkModeUpdatePolicyFlow(): StateFlow<DarkModeUpdatePolicy>
    fun isBatterySaverActiveFlow(): StateFlow<Boolean>

    fun updateSystemDarkMode(enabled: Boolean)
    fun updateDarkMode(enabled: Boolean)
    fun updateDarkModeUpdatePolicy(policy: DarkModeUpdatePolicy)
    fun updateBatterySaverState(enabled: Boolean)
}
