/*
 * Downloads all bookmarks, diffs them against local storage and applies the difference locally,
 * then reports it through an optional callback. In sync, the remote list is sorted by id and fed
 * with 50-row local chunks into a fresh ItemSyncManager, whose currentItems, addedItems and
 * updatedItems become the deletions, insertions and updates.
 */
package org.zenvevex.belrotro.bookmark.data.useCases

import unnamed.BookmarkEntity
import unnamed.BookmarkResponseModel
import unnamed.ItemSyncManager
import bookmarkmodel.toBookmarkEntity
import bookmarkmodel.toBookmarkViewEntity
import org.zenvevex.belrotro.bookmark.data.local.dataSource.BookmarkLocalDataSource
import org.zenvevex.belrotro.bookmark.data.remote.dataSource.BookmarkRemoteDataSource
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity

class SyncBookmarkUseCase(
    private val bookmarkLocalDataSource: BookmarkLocalDataSource,
    private val bookmarkRemoteDataSource: BookmarkRemoteDataSource
) {
    interface CallBack {
        suspend fun onInsert(personalPoints: List<BookmarkViewEntity>)
        suspend fun onDelete(personalPoints: List<BookmarkViewEntity>)
        suspend fun onUpdate(personalPoints: List<BookmarkViewEntity>)
    }

    private var callBack: CallBack? = null

    fun setCallBack(callBack: CallBack?) {
        this.callBack = callBack
    }

    /**
     * A remote failure is passed through as a failure, using a generic Throwable when it carries
     * no exception. A successful but null payload counts as an empty remote list. A successful run
     * always returns true.
     */
    suspend fun sync(): Result<Boolean> {
        val result = bookmarkRemoteDataSource.getAllBookmarks()
        if (result.isFailure)
            return Result.failure(result.exceptionOrNull() ?: Throwable("sync bookmark error!"))
        val webBookmarkEntities = result.getOrNull()
            ?.sortedWith(ItemComparator())
            ?.map { it.toBookmarkEntity() }?.toMutableList() ?: mutableListOf()
        val bookmarkDiffer = ItemSyncManager()
        var localBookmarks: List<BookmarkEntity>
        var offset = 0
        // Local bookmarks are compared chunk by chunk until an empty chunk comes back
        do {
            // The offset grows by 50 per pass. For example, 120 local rows are read as 50, 50 and
            // 20 rows, and the empty read at offset 150 ends the loop. That empty chunk is still
            // passed to the differ.
            localBookmarks = bookmarkLocalDataSource.getBookmarksChunk(50, offset)

            bookmarkDiffer.sync(localBookmarks, webBookmarkEntities)
            offset += 50
            if (localBookmarks.isEmpty()) {
                // With no changes, local storage is left untouched and no callback fires.
                if (!bookmarkDiffer.hasChanges())
                    return Result.success(true)
                bookmarkLocalDataSource.synchronizeData(
                    bookmarkDiffer.currentItems.values,
                    bookmarkDiffer.addedItems.values,
                    bookmarkDiffer.updatedItems.values
                )
                break
            }

        } while (true)
        // Callbacks run only after local storage has been updated, one per non-empty group, and
        // are skipped when no callback is set. currentItems is reported as deleted.
        if (bookmarkDiffer.currentItems.values.isNotEmpty())
            callBack?.onDelete(bookmarkDiffer.currentItems.values.map { it.toBookmarkViewEntity() })
        if (bookmarkDiffer.addedItems.values.isNotEmpty())
            callBack?.onInsert(bookmarkDiffer.addedItems.values.map { it.toBookmarkViewEntity() })
        if (bookmarkDiffer.updatedItems.values.isNotEmpty())
            callBack?.onUpdate(bookmarkDiffer.updatedItems.values.map { it.toBookmarkViewEntity() })
        bookmarkDiffer.clearAll()
        return Result.success(true)
    }

    private class ItemComparator : Comparator<BookmarkResponseModel> {
        override fun compare(o1: BookmarkResponseModel, o2: BookmarkResponseModel): Int {
            return compareValuesBy(o1, o2) { it.id }
        }
    }

    companion object
}
