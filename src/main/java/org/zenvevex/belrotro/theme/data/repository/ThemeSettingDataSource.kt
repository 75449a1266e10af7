package org.zenvevex.belrotro.theme.data.repository

import org.zenvevex.core.domain.repository.entity.DarkModeUpdatePolicy

/**
 * Data source interface for theme settings
 */
interface ThemeSettingDataSource {
    /**
     * Get or set the dark mode update policy
     */
    fun getDarkModeUpdatePolicy(): DarkModeUpdatePolicy

    /**
     * Not suspend, so it can be called outside a coroutine.
     */
    fun setDarkModeUpdatePolicy(policy: DarkModeUpdatePolicy)
}
