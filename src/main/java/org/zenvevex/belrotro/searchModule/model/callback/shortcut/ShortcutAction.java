/*
 * Reports a shortcut click with its url, or a more-button click.
 */
package org.zenvevex.belrotro.searchModule.model.callback.shortcut;

public interface ShortcutAction {
    void shortcutClickListener(String url);

    void moreClickListener();
}
