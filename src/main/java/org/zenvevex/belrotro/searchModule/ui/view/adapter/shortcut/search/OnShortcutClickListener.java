/*
 * Callbacks for taps in the search shortcut list: one each for static and dynamic shortcuts, and
 * one for the more entry.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut.search;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.searchModule.ui.model.shortcut.SearchShortcutUiState;

public interface OnShortcutClickListener {

    void onClick(@NonNull final SearchShortcutUiState.Static item);

    void onMoreClick();

    void onClick(@NonNull final SearchShortcutUiState.Dynamic item);
}
