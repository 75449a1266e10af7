/*
 * Declares remote bookmark calls whose outcomes come back as Result values with nullable success
 * payloads, so a failure is returned rather than thrown.
 */
package org.zenvevex.belrotro.bookmark.data.remote.dataSource

import unnamed.BookmarkRequestModel
import unnamed.BookmarkResponseModel

interface BookmarkRemoteDataSource {
    suspend fun getAllBookmarks(): Result<List<BookmarkResponseModel>?>
    suspend fun saveBookmark(requestModel: BookmarkRequestModel): Result<Long?>
    suspend fun updateBookmark(requestModel: BookmarkRequestModel): Result<Long?>

    suspend fun deleteBookmark(id: Long): Result<Boolean?>
}
