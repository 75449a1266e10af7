/*
 * Callback interface that receives the latest list of search shortcut UI states in a single call.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel;

import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.shortcut.SearchShortcutUiState;

public interface OnUpdateShortcutsListener {
    void onUpdate(List<SearchShortcutUiState> shortcutObjects);
}
