package unnamed

import android.content.Context

/**
 * The report sheet's reasons and reports on the report server. The server keeps one list of
 * reasons for photos and reviews; offline, the reasons fail at once with NotConnectedException.
 */
class ReportRepositoryImpl(
    private val context: Context,
    private val remoteDataSource: CommentReportRemoteDataSource,
    private val reportLimit: ReportLimit,
) : ReportRepository {

    override suspend fun getReasons(targetType: String): List<Reason> {
        if (!ConnectivityHelper.isOnline(context)) throw NotConnectedException()
        return remoteDataSource.getReasons().map(RouteInfoMapperKt::toRouteInfo)
    }

    /** A refused report gives a ReportException with the server's message; a 429 also marks the limit. */
    override suspend fun submit(target: ReportTarget, reasonId: Int, description: String?): Result<Unit> =
        try {
            remoteDataSource.submit(target.id, target.type, reasonId, description.orEmpty())
            Result.success(Unit)
        } catch (e: HttpException) {
            if (e.code == ReportLimit.HTTP_TOO_MANY_REQUESTS) reportLimit.markReached()
            Result.failure(ReportException(e.message))
        }
}
