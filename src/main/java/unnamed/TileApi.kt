package unnamed

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The tile servers. A tile is asked for by its full URL; with the Last-Modified value of the copy
 * held, the server answers 304 when that copy is still current.
 */
interface TileApi {
    @GET
    suspend fun getTile(
        @Header("If-Modified-Since") lastModified: String?,
        @Url url: String,
    ): Response<ResponseBody>
}
