/*
 * Declares bookmark operations: loading and syncing return Jobs, inserts, updates and deletes are
 * announced on SharedFlows of view entities, and reads return view entities as suspend results,
 * LiveData or Flow.
 */
package org.zenvevex.belrotro.bookmark.data.repositories

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import unnamed.BookmarkEntity

interface BookmarkRepository {
    /**
     * Returns a Job, so a caller can join or cancel the load.
     */
    fun loadLocalBookmarksAsync(): Job
    fun syncBookmarksAsync(): Job

    fun getInsertBookmarkEventFlow(): SharedFlow<List<BookmarkViewEntity>>
    fun getUpdateBookmarkEventFlow(): SharedFlow<List<BookmarkViewEntity>>
    fun getDeleteBookmarkEventFlow(): SharedFlow<List<BookmarkViewEntity>>

    suspend fun invalidateBookmarkInformation()
    fun getInvalidateBookmarkFlow(): SharedFlow<Unit>
    fun getBookmarkedHashIds(): Flow<Set<String>>

    suspend fun removeBookmark(id: Long): Result<Boolean?>

    /**
     * Returns nothing; the match is delivered through onResult.
     */
    fun findBookmarkByCommandTriggeredCoroutineScope(
        command: String,
        onResult: (BookmarkViewEntity) -> Unit
    )

    /**
     * Unlike the other reads, this one yields BookmarkEntity rows rather than view entities.
     */
    fun getBookmarksByTermIncludeTypesPagingSource(searchTerm: String?): PagingSource<Int, BookmarkEntity>

    suspend fun getPersonalPointByHashId(hashId: String): BookmarkViewEntity

    suspend fun getPersonalPointByBookmarkId(bookmarkId: Long): BookmarkViewEntity

    /**
     * This isBookmark doesn't suspend, unlike the data-source method of the same name.
     */
    fun isBookmark(hashId: String?): Boolean

  suspend fun syncBookmarks(): Result<Boolean>

    suspend fun updateBookmarkDate(id: Long)

    suspend fun insertBookmark(bookmarkViewEntity: BookmarkViewEntity): Result<Long?>

    suspend fun updateBookmark(bookmarkViewEntity: BookmarkViewEntity): Result<Long?>

    fun getHomeAndWorkBookmarks(): LiveData<List<BookmarkViewEntity>>

    fun getHomeAndWorkBookmarksFlow(): Flow<List<BookmarkViewEntity>>
}
