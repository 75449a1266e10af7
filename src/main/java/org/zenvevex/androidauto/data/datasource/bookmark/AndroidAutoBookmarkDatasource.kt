package org.zenvevex.androidauto.data.datasource.bookmark

import kotlinx.coroutines.flow.StateFlow
import model.Bookmark

/**
 * Home and work bookmarks may be null; other bookmarks are a list, possibly empty.
 */
interface AndroidAutoBookmarkDatasource {
    fun setOtherBookmarks(bookmarks: List<Bookmark>)
    fun setHomeBookmark(homeBookmark: Bookmark?)
    fun setWorkBookmark(workBookmark: Bookmark?)
    val homeBookmark: StateFlow<Bookmark?>
    val workBookmark: StateFlow<Bookmark?>
    val otherBookmarks: StateFlow<List<Bookmark>>
}
