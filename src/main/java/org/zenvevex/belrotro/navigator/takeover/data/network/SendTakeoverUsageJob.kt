/*
 * Background job that turns its JSON payload into a usage request, sends it synchronously through
 * the usage client and logs the outcome as an analytics event. doWork parses, sends, then logs
 * either the response or the caught exception, and reports success only for a successful HTTP
 * response.
 */
package org.zenvevex.belrotro.navigator.takeover.data.network

import android.content.Context
import android.os.Bundle
import ax.UsageRequestClient
import b50.BackgroundWorkerJob
import b60.HttpResponse
import com.google.gson.Gson
import java.io.IOException
import kotlin.math.min
import qh.UsageResponseBody
import xu.EventLogger
import zw.UsageRequestModel

class SendTakeoverUsageJob(data: String) : BackgroundWorkerJob(data) {

    private fun logResult(context: Context?, response: HttpResponse<UsageResponseBody>?, exception: Exception?) {
        EventLogger.getInstance(context)
            .logEvent("belrotro_takeover_usage_sent", Bundle().apply {
                if (response != null) {
                    if (response.isSuccessful()) {
                        putString("event_category", "RESPONSE")
                    } else {
                        putString("event_category", "FAILED")
                        // The message is capped at 99 characters, so a 150-character message keeps
                        // its first 99.
                        putString("config", response.message()
                            .substring(0, min(response.message().length, 99)))
                    }
                    putString("item_name", "${response.body()}")
                } else {
                    putString("event_category", "FAILED")
                    // With no response, the exception message goes in with the same 99-character
                    // cap, or null if there is none.
                    putString("config",
                        exception?.message?.substring(0, min(exception?.message?.length ?: 0, 99))
                    )
                }
            })
    }

    override fun doWork(context: Context?): Boolean {
        // Parsing sits outside the try, so a parse exception leaves doWork uncaught.
        val requestModel = parseRequestModelJsonString()
        var httpResponseBody: HttpResponse<UsageResponseBody>? = null
        try {
            httpResponseBody = sendUsageData(requestModel)
            logResult(context, httpResponseBody, null)
        } catch (e: Exception) {
            logResult(context, httpResponseBody, e)
        }
        // If execute threw, the response is still null and the job returns false.
        return httpResponseBody?.isSuccessful ?: false
    }

    @Throws(IOException::class)
    private fun sendUsageData(requestModel: UsageRequestModel): HttpResponse<UsageResponseBody> {
        return UsageRequestClient().service().request(requestModel).execute()
    }

    private fun parseRequestModelJsonString(): UsageRequestModel {
        return Gson().fromJson(data, UsageRequestModel::class.java)
    }
}
