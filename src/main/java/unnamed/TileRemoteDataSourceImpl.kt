/*
 * Fetches a tile through the tile API and turns the HTTP response into a TileResult or a
 * TileRemoteException. The builder supplies the URL, the source supplies the fallback max age, and
 * the clock turns Retry-After into an absolute time.
 */
package unnamed

import kotlin.time.Duration.Companion.hours
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Response

class TileRemoteDataSourceImpl(
    private val api: TileApi,
    private val cacheKeyFactory: TileUrlBuilder,
    private val clock: Clock
) : TileRemoteDataSource {
    override suspend fun getTile(
        layer: TileAddress,
        source: LayerSource,
        key: String?
    ): TileResult {
        val url = cacheKeyFactory.buildTileUrl(layer, source.path)
        val response = api.getTile(key, url)
        return response.toTileResponse(source.defaultMaxAgeMillis)
    }

    private fun Response<ResponseBody>.toTileResponse(
        defaultMaxAgeMillis: Long
    ): TileResult {
        return when {
            // 204 is checked before the 2xx range, so it yields an empty tile flagged true without
            // reading the body.
            code() == 204 -> TileResult.Tile(
                ByteArray(0),
                true,
                getMaxAgeMillis(headers(), defaultMaxAgeMillis),
                getLastModified(headers())
            )
            // A missing body becomes an empty array, but flagged false.
            code() in 200..299 -> TileResult.Tile(
                body()?.bytes() ?: byteArrayOf(),
                false,
                getMaxAgeMillis(headers(), defaultMaxAgeMillis),
                getLastModified(headers())
            )
            code() == 304 -> TileResult.NotModifiedTile(
                getMaxAgeMillis(headers(), defaultMaxAgeMillis),
                getLastModified(headers())
            )
            // 429 and 503 precede their ranges so they carry a retry time; Retry-After 120 gives
            // now plus 120000 ms. Other 4xx and 5xx codes throw without one.
            code() == 429 -> throw TileRemoteException.RateLimited(getRetryAfterMillis(headers()))
            code() in 400..499 -> throw TileRemoteException.ClientError
            code() == 503 -> throw TileRemoteException.ServiceUnavailable(
                getRetryAfterMillis(
                    headers()
                )
            )
            code() in 500..599 -> throw TileRemoteException.ServerError
            else -> throw TileRemoteException.Unknown
        }
    }

    private fun getMaxAgeMillis(headers: Headers, defaultMaxAgeMillis: Long): Long {
        // max-age is read as seconds, so 60 becomes 60000 ms; a missing header uses the source
        // default, while a non-numeric value throws.
        return headers["max-age"]?.toLong()?.times(1000L) ?: defaultMaxAgeMillis
    }

    private fun getLastModified(headers: Headers): String? {
        return headers["last-modified"]
    }

    // Absolute time at which a retry is allowed, capped at one day from now.
    private fun getRetryAfterMillis(headers: Headers): Long {
        return clock.now() + (headers["Retry-After"]?.toLong()?.times(1000L) ?: 30_000L).coerceAtMost(
            24.hours.inWholeMilliseconds
        )
    }

    companion object
}
