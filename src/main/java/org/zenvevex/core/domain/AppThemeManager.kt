/*
 * Takes the inputs for theming: battery saver state, system dark mode, and a read-write dark mode
 * update policy.
 */
package org.zenvevex.core.domain

import org.zenvevex.core.domain.repository.entity.DarkModeUpdatePolicy

interface AppThemeManager {
    fun setBatterySaverActiveState(isActive: Boolean)

    fun setSystemDarkModeEnabled(isDark: Boolean)

    var darkModeUpdatePolicy: DarkModeUpdatePolicy
}
