package unnamed

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The report server's calls for reviews, replies and photos: the reasons a user can pick, and the
 * report itself. Returning Response leaves a refused report to the caller to read.
 */
interface CommentReportApi {
    @GET("poi-review/report/reasons/")
    suspend fun getReasons(): ReportReasonsResponse

    @POST("poi-review/report/v2/")
    suspend fun submitReport(@Body request: CommentReportRequest): Response<Unit>
}
