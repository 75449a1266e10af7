package org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut;

import org.zenvevex.belrotro.searchModule.ui.model.ShortcutObject;

/**
 * click listener interface for both view type of shortcut item (normal and show more)
 */
public interface ShortcutClickListener {
    /**
     * Fired only by the last item, which always acts as show more.
     */
    void onShowMoreClick();

    void onShortcutClick(ShortcutObject shortcutObject);
}
