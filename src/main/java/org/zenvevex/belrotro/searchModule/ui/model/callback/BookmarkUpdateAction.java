/*
 * Single-method callback taking a search key, passed with bookmark add and remove requests.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback;

public interface BookmarkUpdateAction {
    void update(String searchKey);
}
