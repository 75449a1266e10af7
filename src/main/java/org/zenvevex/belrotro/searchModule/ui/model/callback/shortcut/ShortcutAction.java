/*
 * Callback interface for shortcut clicks. It is overloaded to take either a static or a dynamic
 * shortcut state, and it has a more-button click that carries an analytics event.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback.shortcut;

import org.zenvevex.belrotro.searchModule.ui.model.shortcut.SearchShortcutUiState;

import analytics.SearchAnalyticsEvent;

public interface ShortcutAction {
    public void shortcutClickListener(SearchShortcutUiState.Static staticShortcut);

    public void shortcutClickListener(SearchShortcutUiState.Dynamic dynamicShortcut);
    
    public void moreClickListener(SearchAnalyticsEvent event);
}
