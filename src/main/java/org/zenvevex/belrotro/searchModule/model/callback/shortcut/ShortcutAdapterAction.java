/*
 * Narrower shortcut callback that carries only the clicked shortcut's url.
 */
package org.zenvevex.belrotro.searchModule.model.callback.shortcut;

public interface ShortcutAdapterAction {
    void shortcutClickListener(String url);
}
