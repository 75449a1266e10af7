/*
 * Single-method callback that answers whether a search key is bookmarked.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback;

public interface BookmarkAction {
    boolean isBookmark(String searchKey);
}
