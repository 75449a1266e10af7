/*
 * Callback that receives the shortcut state of a tapped chip in the categorized shortcut list.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut.allshortcuts;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model.ShortcutUiState;

public interface OnShortcutClickListener {
    void onClick(@NonNull ShortcutUiState item);
}
