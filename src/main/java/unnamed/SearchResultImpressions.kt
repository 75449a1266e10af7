package unnamed

import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse.UIState as UiMode

/** A search result shown to the user, by its id. */
data class Impression(val id: String)

/** One shown result as the server reads it. */
data class ImpressionItem(@SerializedName("id") val id: String)

/** The shown results of one search session. */
data class ImpressionRequest(
    @SerializedName("key") val key: String,
    @SerializedName("duration") val duration: Long?,
    @SerializedName("mode") val mode: String,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("items") val impressions: List<ImpressionItem>
)

/** The search impression sink. */
interface ImpressionApi {
    @POST("search/v1/impression")
    suspend fun sendImpressions(@Body request: ImpressionRequest)
}

/** A session's id, key, start, duration (set when it ends) and the mode its results were shown in. */
data class ImpressionSessionInfo(
    val sessionId: String,
    val key: String?,
    val startTime: Long?,
    var duration: Long?,
    val mode: UiMode
)

/** A session with its impressions by result id. */
class ImpressionSession(
    val info: ImpressionSessionInfo,
    val impressions: MutableMap<String, Impression> = LinkedHashMap(),
    var isEnded: Boolean = false,
    var isSending: Boolean = false
)

/** The mode's name as the server reads it. */
class UiModeMapper {
    fun map(mode: UiMode): String = mode.name.lowercase()
}

class ImpressionItemMapper {
    fun map(impression: Impression): ImpressionItem = ImpressionItem(impression.id)
}
