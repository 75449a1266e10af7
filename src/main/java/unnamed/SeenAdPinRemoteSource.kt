package unnamed

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's side of the seen ad pins: takes the pins the sync worker sends.
 */
interface SeenAdPinRemoteSource {
    @POST("adpin/seen")
    suspend fun upload(@Body pins: List<SeenAdPinDto>)
}
