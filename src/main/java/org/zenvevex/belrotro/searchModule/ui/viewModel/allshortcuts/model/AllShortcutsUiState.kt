/*
 * Screen state holding every category with its shortcuts, plus a dark-theme flag.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model

data class AllShortcutsUiState(
    val allShortcuts: List<CategoryWithShortcutsUiState>,
    val isDark: Boolean,
)
