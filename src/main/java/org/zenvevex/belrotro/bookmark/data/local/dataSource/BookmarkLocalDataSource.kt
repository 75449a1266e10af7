/*
 * Declares local bookmark storage: writes, lookups by id, hash id or name, observable lists, a
 * paged search, chunked reads and a combined delete, insert and update sync.
 */
package org.zenvevex.belrotro.bookmark.data.local.dataSource

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow
import unnamed.BookmarkEntity

interface BookmarkLocalDataSource {

    suspend fun insert(bookmarkItem: List<BookmarkEntity>)
    suspend fun insert(bookmarkItem: BookmarkEntity)

    suspend fun invalidateBookmarkInformation()

    suspend fun update(bookmarkItem: BookmarkEntity)
    suspend fun delete(bookmarkItem: BookmarkEntity)
    suspend fun deleteById(bookmarkId: Long)
    suspend fun getBookmarkByName(title: String): BookmarkEntity
    suspend fun getAllBookmarks(): List<BookmarkEntity>

    val homeAndWorkBookmarks: LiveData<List<BookmarkEntity>>

    val homeAndWorkBookmarksFlow: Flow<List<BookmarkEntity>>

    suspend fun getPersonalPointByBookmarkId(bookmarkId: Long): BookmarkEntity

    suspend fun getPersonalPointByHashId(hashId: String): BookmarkEntity

    /**
     * The result is a Set, so each hash id appears at most once.
     */
    fun getBookmarkedHashIds(): Flow<Set<String>>

    /**
     * Takes only the id, so the timestamp that gets written is left to the implementation.
     */
    suspend fun updateDate(id: Long)

    suspend fun isBookmark(hashId: String?): Boolean

    suspend fun synchronizeData(  deleteList : Collection<BookmarkEntity>,insertList : Collection<BookmarkEntity>,updateList : Collection<BookmarkEntity>)

    /**
     * searchTerm is nullable here, while the DAO search takes a non-null term.
     */
    fun getBookmarksByTermIncludeTypesPagingSource(searchTerm: String?): PagingSource<Int, BookmarkEntity>
    suspend fun getBookmarksChunk(limit: Int,offset: Int): List<BookmarkEntity>
}
