package org.zenvevex.belrotro.theme

import androidx.lifecycle.LiveData

interface ThemeRepository {
    /**
     * The flag comes back wrapped in LiveData, not as a plain Boolean. setNight takes the plain value.
     */
    fun isNight() : LiveData<Boolean>
    fun setNight(isNight: Boolean)
}
