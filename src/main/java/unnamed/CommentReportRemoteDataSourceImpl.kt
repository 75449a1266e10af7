/*
 * Wraps CommentReportApi to fetch report reasons, treating a missing list as empty, and to submit
 * a report. An unsuccessful submit response becomes an HttpException carrying the first message
 * parsed from the error body.
 */
package unnamed

import com.google.gson.Gson

class CommentReportRemoteDataSourceImpl(
    private val api: CommentReportApi,
    private val gson: Gson
) : CommentReportRemoteDataSource {

    override suspend fun getReasons(): List<ReportReasonResponse> {
        return api.getReasons().reasons ?: emptyList()
    }

    override suspend fun submit(commentId: String, sourceId: String, reasonId: Int, text: String) {
        val response = api.submitReport(
            CommentReportRequest(commentId, reasonId, text)
        )
        if (!response.isSuccessful()) {
            val message = response.errorBody()?.string()?.let { body ->
                runCatching {
                    // A malformed body or an empty messages list yields a null message instead of
                    // a parsing exception.
                    gson.fromJson(body, CommentReportSubmitErrorResponse::class.java).messages?.firstOrNull()
                }.getOrNull()
            }
            throw HttpException(response.code(), message)
        }
    }
}
