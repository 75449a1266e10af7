package unnamed

import android.content.SharedPreferences
import java.util.TimeZone

/**
 * The report limit as the server last told it: once the server refuses a report for too many
 * reports (HTTP 429), the report sheet doesn't open again until the next local day.
 */
class ReportLimit(
    private val preferences: SharedPreferences,
    private val clock: Clock,
) : ReportPolicy {

    override fun isLimitReached(): Boolean = preferences.getLong(KEY_LIMIT_DAY, -1L) == today()

    /** Keeps today as the day the server's limit was reached. */
    fun markReached() {
        preferences.edit().putLong(KEY_LIMIT_DAY, today()).apply()
    }

    private fun today(): Long {
        val now = clock.now()
        return (now + TimeZone.getDefault().getOffset(now)) / DAY_MILLIS
    }

    companion object {
        const val HTTP_TOO_MANY_REQUESTS = 429
        private const val KEY_LIMIT_DAY = "report_limit_day"
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
