/*
 * Builds the screen state for the all-shortcuts view from two sources: the shortcut repository's
 * flow and the theme repository's flow. Each emitted category is merged with the default
 * categories and mapped to UI models. The result is then combined with the current theme into a
 * StateFlow tied to viewModelScope. Its initial value uses the default categories and the theme
 * flow's current value, so the screen has content before either flow emits.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.mapper.toUi
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model.AllShortcutsUiState
import theme.ThemeRepository
import repository.ShortcutRepository
import model.ShortcutCategory

internal class AllShortcutsViewModel(
    private val shortcutRepository: ShortcutRepository,
    private val themeRepository: ThemeRepository
) : ViewModel() {
    private val allCategoriesWithShortcuts = shortcutRepository.shortcutsFlow().map {
        buildAllCategoriesWithShortcuts(it).toUi()
    }

    val uiState = combine(
        allCategoriesWithShortcuts, themeRepository.themeFlow()
    ) { categories, theme ->
        AllShortcutsUiState(
            categories = categories,
            theme = theme.theme()
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(STOP_SHARING_TIMEOUT_MILLIS),
        initialValue = buildInitialUiState()
    )

    // An empty category is left out; otherwise it is appended after the default categories
    private fun buildAllCategoriesWithShortcuts(category: ShortcutCategory) = when {
        category.shortcuts.isEmpty() -> shortcutRepository.defaultCategories()
        else -> shortcutRepository.defaultCategories() + category
    }

    /**
     * Matches what an emission with an empty category would produce, without waiting for the
     * shortcut flow.
     */
    private fun buildInitialUiState() = AllShortcutsUiState(
        categories = shortcutRepository.defaultCategories().toUi(),
        theme = themeRepository.themeFlow().value.theme()
    )

    private companion object {
        // Upstream collection stops 5000 ms after the last subscriber leaves, so brief gaps
        // without collectors keep both flows running.
        const val STOP_SHARING_TIMEOUT_MILLIS = 5000L
    }
}
