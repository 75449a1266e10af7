/*
 * Holds the app theme. updateAppTheme sets it, and it can be read as nullable LiveData or as a
 * non-null StateFlow.
 */
package org.zenvevex.core.domain.repository

import androidx.lifecycle.LiveData

import org.zenvevex.core.domain.repository.entity.AppTheme

import kotlinx.coroutines.flow.StateFlow

interface ThemeRepository {
    fun updateAppTheme(appTheme: AppTheme)

    val appThemeLiveData: LiveData<AppTheme?>

    val appThemeFlow: StateFlow<AppTheme>
}
