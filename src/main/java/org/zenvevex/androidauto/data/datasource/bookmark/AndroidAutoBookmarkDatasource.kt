/*
 * Setters take home, work and other shortcut bookmarks, which observers read back as StateFlows.
 */
package org.zenvevex.androidauto.data.datasource.bookmark

import kotlinx.coroutines.flow.StateFlow
import model.ShortcutBookmark

interface AndroidAutoBookmarkDatasource {
    fun setOtherBookmarks(bookmarks: List<ShortcutBookmark>)
    fun setHomeBookmark(homeBookmark: ShortcutBookmark?)
    fun setWorkBookmark(workBookmark: ShortcutBookmark?)
    /**
     * Home and work are nullable, unlike otherBookmarks, which is always a list.
     */
    val homeBookmark: StateFlow<ShortcutBookmark?>
    val workBookmark: StateFlow<ShortcutBookmark?>
    val otherBookmarks: StateFlow<List<ShortcutBookmark>>
}
