/*
 * Callback through which a click on a shortcut reports that shortcut's name.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback.shortcut;

public interface ShortcutAdapterAction {
    void shortcutClickListener(String shortcutName);
}
