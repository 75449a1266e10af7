/*
 * Pairs one shortcut category resource with the shortcuts listed under it.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model

data class CategoryWithShortcutsUiState(
    val category: ShortcutCategoryResource,
    val shortcuts: List<ShortcutUiState>
)
