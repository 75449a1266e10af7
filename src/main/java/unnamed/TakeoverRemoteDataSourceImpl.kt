/*
 * Fetches takeover data from the API and decodes its body into a TakeoverResponse with key bytes
 * built lazily from a fixed string. Message text is fetched separately and returned without
 * decoding.
 */
package unnamed

import java.nio.charset.StandardCharsets

class TakeoverRemoteDataSourceImpl(
    private val api: TakeoverApi,
    private val decoder: ResponseDecoder
) : TakeoverRemoteDataSource {

    // Decryption key for the takeover payload, built on first use
    private val key: ByteArray by lazy(::createKey)

    override suspend fun getTakeovers(request: TakeoverRequest): TakeoverResponse {
        val responseBytes = api.fetchTakeovers(request).body()
        val key = getKeyBytes()

        return decoder.decode(
            responseBytes = responseBytes,
            keyBytes = key,
            clazz = TakeoverResponse::class.java
        )
    }

    override suspend fun getTakeoverMessage(id: String): String {
        // Returns the message text as received, with no decoding.
        return api.getMessage(id).text
    }

    companion object {
        @JvmStatic
        fun createKey(): ByteArray {
            // The lazy key delegate calls this once per instance, on the first getKeyBytes call.
            return "REPLACE_WITH_TAKEOVER_KEY".toByteArray(StandardCharsets.UTF_8)
        }
    }

    fun getKeyBytes(): ByteArray {
        return key
    }
}
