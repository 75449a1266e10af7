/*
 * Retrofit endpoint for posting a routing-issue report.
 */
package org.zenvevex.belrotro.report.data.remote.service

import org.zenvevex.belrotro.core.data.remote.model.ApiResponse
import org.zenvevex.belrotro.report.data.remote.model.ReportRequestModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ReportApiService {

    /**
     * The path is relative to the Retrofit base URL, and the returned Call sends nothing until it
     * is executed or enqueued.
     */
    @POST("v2/report/")
    fun reportRoutingIssue(
        @Body reportRequestModel: ReportRequestModel
    ): Call<ApiResponse>
}
