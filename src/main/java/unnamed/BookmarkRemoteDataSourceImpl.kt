package unnamed

/*
* Responsible for
* 1. making API calls -- saveBookmark, updateBookmark, getAllBookmarks API and
* 2. handling API output (errors, data, response etc etc)
* */
class BookmarkRemoteDataSourceImpl (private val service: BookmarkService) : BookmarkRemoteDataSource {
    override suspend fun deleteBookmark(id: Long): Result<Boolean> {
        return try {
            val response = service.deleteBookmark(id)
            // Any other unsuccessful status code becomes a failure; the response body is not read.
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

    override suspend fun saveBookmark(bookmarkRequestModel: BookmarkRequestModel): Result<Long> {
        return try {
            // The id returned by the service is passed through unchanged.
            val id = service.saveBookmark(bookmarkRequestModel)
            Result.success(id)
        } catch (e: java.lang.Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getAllBookmarks(): Result<List<BookmarkResponseModel>> {
        return try {
            val response = service.getAllBookmarks()
            Result.success(response)
        } catch (e: java.lang.Exception) {
            Result.failure(e)
        }
    }

    override suspend fun updateBookmark(bookmarkRequestModel: BookmarkRequestModel): Result<Long> {
        return try {
            // The Long returned by the service is passed through unchanged.
            val response = service.updateBookmark(bookmarkRequestModel)
            Result.success(response)
        } catch (e: java.lang.Exception) {
            Result.failure(e)
        }
    }

    companion object
}
