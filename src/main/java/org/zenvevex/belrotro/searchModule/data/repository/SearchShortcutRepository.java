/*
 * Repository contract for search shortcuts: several ShortcutObject lists, one keyed by an int
 * planId, and reOrderLinkedList, which takes a searchId and returns nothing.
 */
package org.zenvevex.belrotro.searchModule.data.repository;

import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.ShortcutObject;

public interface SearchShortcutRepository {

    void reOrderLinkedList(String searchId);

    List<ShortcutObject> getDynamicShortcutList();

    List<ShortcutObject> getStaticShortcutList();

    List<ShortcutObject> getMapPageStaticShortcutList();

    List<ShortcutObject> getShortcutList(int planId);

    List<ShortcutObject> getAllShortcut();

}
