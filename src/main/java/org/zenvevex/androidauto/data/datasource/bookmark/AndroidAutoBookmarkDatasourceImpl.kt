package org.zenvevex.androidauto.data.datasource.bookmark

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.ShortcutBookmark

/**
 * Keeps the phone's home, work and pinned bookmarks for the car screens.
 */
class AndroidAutoBookmarkDatasourceImpl : AndroidAutoBookmarkDatasource {
    private val _homeBookmark = MutableStateFlow<ShortcutBookmark?>(null)
    private val _workBookmark = MutableStateFlow<ShortcutBookmark?>(null)
    private val _otherBookmarks = MutableStateFlow<List<ShortcutBookmark>>(emptyList())

    override val homeBookmark: StateFlow<ShortcutBookmark?> = _homeBookmark.asStateFlow()
    override val workBookmark: StateFlow<ShortcutBookmark?> = _workBookmark.asStateFlow()
    override val otherBookmarks: StateFlow<List<ShortcutBookmark>> = _otherBookmarks.asStateFlow()

    override fun setHomeBookmark(homeBookmark: ShortcutBookmark?) {
        _homeBookmark.value = homeBookmark
    }

    override fun setWorkBookmark(workBookmark: ShortcutBookmark?) {
        _workBookmark.value = workBookmark
    }

    override fun setOtherBookmarks(bookmarks: List<ShortcutBookmark>) {
        _otherBookmarks.value = bookmarks
    }
}
