/*
 * Retrofit definitions for the two feedback POSTs. Both return Response<ApiResponse>, so non-2xx
 * statuses arrive as a Response rather than a thrown HttpException.
 */
package org.zenvevex.belrotro.alert.data.remote.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import network.ApiResponse

import alertfeedback.AlertAutoFeedbackRequestModel
import alertfeedback.AlertFeedbackRequestModel

internal interface AlertFeedbackApiService {

    @POST("gamification/v1/report/feedback/")
    suspend fun sendAlertFeedback(
        @Body alertFeedbackRequestModel: AlertFeedbackRequestModel
    ): Response<ApiResponse>

    /**
     * Automatic feedback posts to the hidden sub-path of the same feedback path.
     */
    @POST("gamification/v1/report/feedback/hidden/")
    suspend fun sendAlertAutoFeedback(
        @Body alertAutoFeedbackRequestModel: AlertAutoFeedbackRequestModel
    ): Response<ApiResponse>
}
