package unnamed

/**
 * The report server as the report sheet's repository sees it. submit throws an HttpException,
 * with the server's message when it gives one, when the report is refused.
 */
interface CommentReportRemoteDataSource {
    suspend fun getReasons(): List<ReportReasonResponse>

    suspend fun submit(commentId: String, sourceId: String, reasonId: Int, text: String)
}
