/*
 * Wraps each bookmarks API call in a Kotlin Result, so an exception from the service comes back as
 * a failure value instead of reaching the caller. Save, update and fetch pass the service's return
 * value through as success, while delete decides from the response status.
 */
package unnamed

import org.zenvevex.belrotro.bookmark.data.remote.api.BookmarksApiInterface
import org.zenvevex.belrotro.bookmark.data.remote.dataSource.BookmarkRemoteDataSource

/*
* Responsible for
* 1. making API calls -- saveBookmark, updateBookmark, getAllBookmarks API and
* 2. handling API output (errors, data, response etc etc)
* */
class BookmarkRemoteDataSourceImpl (private val service: BookmarksApiInterface) : BookmarkRemoteDataSource {
    override suspend fun deleteBookmark(id: Long): Result<Boolean?> {
        return try {
            val response = service.deletePersonalPoint(id)
            // For a non-successful response, only status 409 falls through to success(true); for
            // example, a 404 returns a failure. A successful response also gives success(true).
            if (!response.isSuccessful()) {
                if (response.code() != 409) { // a 409 response is treated as success
                    return Result.failure(Throwable("delete bookmark request was unsuccessful"))
                }
            }
            Result.success(true)
        } catch (e: java.lang.Exception) {
            Result.failure(e)
        }
    }

    override suspend fun saveBookmark(requestModel: BookmarkRequestModel): Result<Long?> {
        return try {
            // The id from the service is returned unchanged, and a null id still counts as success
            // because the result type is Long?.
            val id = service.saveBookmark(requestModel)
            Result.success(id)
        } catch (e: java.lang.Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getAllBookmarks(): Result<List<BookmarkResponseModel>?> {
        return try {
            val response = service.getPersonalPoints()
            Result.success(response)
        } catch (e: java.lang.Exception) {
            Result.failure(e)
        }
    }

    override suspend fun updateBookmark(requestModel: BookmarkRequestModel): Result<Long?> {
        return try {
            // As with save, a null from the service still counts as success.
            val response = service.updateBookmark(requestModel)
            Result.success(response)
        } catch (e: java.lang.Exception) {
            Result.failure(e)
        }
    }

    companion object
}
