/*
 * Collects impressions into per-key sessions, records a clock-based duration when a session ends,
 * and later sends each finished session through the API at most once. All state lives in three
 * collections guarded by one mutex, while a second mutex runs whole send passes one at a time. The
 * expected order is startSession, addImpression, endSession, then sendEndedSessionsImpressions. A
 * null key makes every method return without effect.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.zenvevex.belrotro.logger.Logger
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse.UIState as UiMode

class SearchResultImpressionRepositoryImpl(
    private val impressionApi: ImpressionApi,
    private val impressionMapper: UiModeMapper,
    private val impressionItemMapper: ImpressionItemMapper,
    private val clock: Clock
) : SearchResultImpressionRepository {

    /**
     * Guards the three collections and each session's flags; sendMutex is held for a whole send
     * pass instead.
     */
    private val mutex = Mutex()
    private val sendMutex = Mutex()
    /**
     * Keyed by key rather than sessionId; insertion order means sessions are sent in the order
     * they started.
     */
    private val sessions = LinkedHashMap<String, ImpressionSession>()
    private val endedSessionIds = LinkedHashSet<String>()
    /**
     * Keys the API accepted; startSession refuses them, so a sent key can never open a new
     * session.
     */
    private val sentSessionIds = LinkedHashSet<String>()

    override suspend fun startSession(
        sessionId: String,
        key: String?,
        startTime: Long?,
        mode: UiMode
    ) {
        val safeKey = key ?: return
        mutex.withLock {
            // The first start wins, so a repeated start keeps the existing startTime and
            // impressions.
            if (sessions[safeKey] != null) {
                return@withLock
            }
            if (sentSessionIds.contains(safeKey)) {
                return@withLock
            }
            val session = ImpressionSession(ImpressionSessionInfo(sessionId, safeKey, startTime, null, mode))
            sessions[safeKey] = session
        }
    }

    override suspend fun addImpression(key: String?, impression: Impression) {
        val safeKey = key ?: return
        mutex.withLock {
            val session = sessions[safeKey] ?: return
            // Once a snapshot has been taken for sending, new impressions are dropped rather than
            // lost when the session is removed after success.
            if (session.isSending) {
                return@withLock
            }
            // A duplicate impression id keeps the first impression.
            if (session.impressions[impression.id] != null) {
                return@withLock
            }
            session.impressions[impression.id] = impression
        }
    }

    override suspend fun endSession(key: String?) {
        val safeKey = key ?: return
        mutex.withLock {
            val session = sessions[safeKey] ?: return
            if (endedSessionIds.contains(safeKey)) {
                return@withLock
            }
            if (session.isEnded) {
                return@withLock
            }
            if (session.info.duration != null) {
                return@withLock
            }
            session.isEnded = true
            // For example, startTime 1000 and clock.now() 4500 give a duration of 3500. A null
            // startTime leaves the duration null, so hasEndedSession stays false and the next send
            // pass drops the session unsent.
            session.info.duration = durationSince(session.info.startTime)
            endedSessionIds.add(safeKey)
        }
    }

    override suspend fun hasEndedSession(key: String?): Boolean {
        val safeKey = key ?: return false
        mutex.withLock {
            val session = sessions[safeKey] ?: return false
            // Ended is judged by a recorded duration, not by the isEnded flag.
            return session.info.duration != null
        }
    }

    override suspend fun sendEndedSessionsImpressions() {
        if (sessions.isEmpty()) {
            return
        }
        sendMutex.withLock {
            // Ready sessions are marked as sending and copied, so the state lock is not held during the requests
            val readySessions = mutex.withLock {
                if (sessions.isEmpty()) {
                    return@withLock emptyList()
                }
                val ready = mutableListOf<ImpressionSession>()
                val stale = mutableListOf<String>()
                for (session in sessions.values) {
                    val info = session.info
                    // Ended sessions with no impressions or no duration are dropped unsent.
                    if (session.impressions.isEmpty() || info.duration == null) {
                        if (session.isEnded) {
                            info.key?.let { stale.add(it) }
                        }
                        continue
                    }
                    if (session.isSending) {
                        continue
                    }
                    val key = info.key ?: continue
                    if (sentSessionIds.contains(key)) {
                        continue
                    }
                    // Set under the lock, so concurrent addImpression calls stop adding and a
                    // later pass skips this session.
                    session.isSending = true
                    ready.add(session)
                }
                for (staleKey in stale) {
                    sessions.remove(staleKey)
                    endedSessionIds.remove(staleKey)
                }
                // The requests are built from copies of the info and the impression map, so the
                // loop below reads nothing that concurrent calls can change.
                ready.map { session ->
                    val info = session.info
                    val copyInfo = info.copy()
                    ImpressionSession(copyInfo, session.impressions.toMutableMap(), session.isEnded, true)
                }
            }
            for (session in readySessions) {
                val info = session.info
                val key = info.key ?: continue
                // Also requires a startTime and a positive duration. For example, a session ended
                // in the same clock tick as it started has duration 0 and is removed without being
                // sent.
                if (!isSessionReady(info)) {
                    mutex.withLock {
                        sessions.remove(key)
                        endedSessionIds.remove(key)
                    }
                    continue
                }
                val impressions = mapImpressions(session.impressions.values.toList())
                val request = buildRequest(info.sessionId, key, info.duration, info.mode, impressions)
                try {
                    impressionApi.sendImpressions(request)
                    // Only a successful send removes the session and blocks its key from starting
                    // again.
                    mutex.withLock {
                        sessions.remove(key)
                        sentSessionIds.add(key)
                        endedSessionIds.remove(key)
                    }
                } catch (e: Exception) {
                    Logger.d(e)
                    // Allow the session to be picked up again by a later send
                    mutex.withLock {
                        sessions[key]?.isSending = false
                    }
                    // Other failures are only logged and the loop moves on. Cancellation is
                    // rethrown after the flag reset, so the coroutine still stops.
                    if (e is CancellationException) throw e
                }
            }
        }
    }

    private fun buildRequest(
        sessionId: String,
        key: String,
        duration: Long?,
        mode: UiMode,
        impressions: List<ImpressionItem>
    ): ImpressionRequest {
        // Arguments are positional: key, duration, mapped mode, sessionId, then the mapped
        // impressions.
        return ImpressionRequest(
            key,
            duration,
            impressionMapper.map(mode),
            sessionId,
            impressions
        )
    }

    private fun isSessionReady(info: ImpressionSessionInfo): Boolean {
        return info.key != null && info.startTime != null && info.duration != null && info.duration!! > 0L
    }

    private fun durationSince(startTime: Long?): Long? {
        if (startTime == null) {
            return null
        }
        // The duration is in whatever unit clock.now() and startTime share.
        return clock.now() - startTime
    }

    private fun mapImpressions(items: List<Impression>): List<ImpressionItem> {
        return items.map { impressionItemMapper.map(it) }
    }
}
