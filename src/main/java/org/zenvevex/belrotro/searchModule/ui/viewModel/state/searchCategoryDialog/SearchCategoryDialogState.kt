/*
 * Holds the dialog's shortcut list, which defaults to empty when none is supplied.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel.state.searchCategoryDialog

import org.zenvevex.belrotro.searchModule.ui.model.ShortcutObject

data class SearchCategoryDialogState(
    val shortcutList : List<ShortcutObject> = mutableListOf()
)
