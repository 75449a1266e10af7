package unnamed

import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse.UIState as UiMode

/**
 * Collects the search results shown per search (a session under the search's key) and sends the
 * sessions that have ended.
 */
interface SearchResultImpressionRepository {
    suspend fun startSession(sessionId: String, key: String?, startTime: Long?, mode: UiMode)

    suspend fun addImpression(key: String?, impression: Impression)

    suspend fun endSession(key: String?)

    suspend fun hasEndedSession(key: String?): Boolean

    suspend fun sendEndedSessionsImpressions()
}
