package org.zenvevex.belrotro.theme

import androidx.lifecycle.d0_2

interface ThemeRepository {
    /**
     * The flag comes back wrapped in d0_2, not as a plain Boolean. setNight takes the plain value.
     */
    fun isNight() : d0_2<Boolean>
    fun setNight(isNight: Boolean)
}
