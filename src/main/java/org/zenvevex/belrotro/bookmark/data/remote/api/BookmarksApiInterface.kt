/*
 * Declares the Retrofit endpoints for personal points: list them, save with PUT, update with POST,
 * and delete by the id in the path.
 */
package org.zenvevex.belrotro.bookmark.data.remote.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import unnamed.BookmarkRequestModel
import unnamed.BookmarkResponseModel

interface BookmarksApiInterface {

    @GET("personal-point/v1.1/")
    suspend fun getPersonalPoints(): List<BookmarkResponseModel>

    @PUT("personal-point/v1.1/")
    suspend fun saveBookmark(@Body requestModel: BookmarkRequestModel): Long

    @POST("personal-point/v1.1/")
    suspend fun updateBookmark(@Body requestModel: BookmarkRequestModel): Long

    /**
     * Returns the raw Response, so a non-2xx status comes back as a value to check rather than as
     * an exception.
     */
    @DELETE("personal-point/v1.1/{id}")
    suspend fun deletePersonalPoint(@Path("id") id: Long): Response<ResponseBody>
}
