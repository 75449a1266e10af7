/*
 * Shortcut source contract mirroring the first four methods of SearchShortcutRepository but
 * returning ArrayList, without the per-plan and all-shortcut lookups.
 */
package org.zenvevex.belrotro.searchModule.data.source.sharedPreference;

import java.util.ArrayList;

import org.zenvevex.belrotro.searchModule.ui.model.ShortcutObject;

public interface SearchShortcutDataSource {

    void reOrderLinkedList(String searchId);

    ArrayList<ShortcutObject> getDynamicShortcutList();

    ArrayList<ShortcutObject> getStaticShortcutList();

    ArrayList<ShortcutObject> getMapPageStaticShortcutList();
}
