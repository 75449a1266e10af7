package unnamed

import kotlin.Unit

/**
 * Loads the reasons a photo or review can be reported for and sends a report. submit gives a
 * failed Result (a ReportException with the server's message) when the server refuses it.
 */
interface ReportRepository {
    suspend fun getReasons(targetType: String): List<Reason>

    suspend fun submit(target: ReportTarget, reasonId: Int, description: String?): Result<Unit>
}
