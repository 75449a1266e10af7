/*
 * Requests a route only for car requests that pass NoSettingRouteRequestValidator, keeping at most
 * one call in flight. Each accepted request cancels the previous call, notifies
 * onRequestSubmitted, logs the request and enqueues the new call. Responses map to listener
 * callbacks: 204 gives not-found, 200 gives a valid or corrupted result depending on the body, and
 * any other code gives an error. Transport failures report an error unless the call was cancelled.
 * Every response and failure is also logged through the listener.
 */
package org.zenvevex.belrotro.navigator.nosettingroute.data.repository

import cr.NoSettingRouteServiceProvider
import df.VehicleType
import dr.LogType
import dr.NoSettingRouteRequest
import dr.NoSettingRouteResponse
import fr.NoSettingRouteResult
import gr.NoSettingRouteRequestValidator
import org.zenvevex.belrotro.navigator.nosettingroute.data.network.NoSettingRouteService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoSettingRouteRepository @JvmOverloads constructor(
    private val listener: NoSettingRouteListener,
    private val apiService: NoSettingRouteService = NoSettingRouteServiceProvider.getService()
) {
    /**
     * Holds the last enqueued call so the next eligible request can cancel it.
     */
    private var currentCall: Call<NoSettingRouteResponse?>? = null

    fun requestRoute(noSettingRouteRequestModel: NoSettingRouteRequest) {
        // An ineligible request returns with no callback or log, and any earlier call keeps
        // running.
        if (!isEligible(noSettingRouteRequestModel)) return
        // A cancelled Retrofit call still reaches onFailure; its error is logged but not reported
        // to the listener.
        currentCall?.cancel()
        // currentCall is replaced before the listener is told, so a new request made from
        // onRequestSubmitted cancels this call.
        val call = apiService.getNoSettingRoute(noSettingRouteRequestModel)
        currentCall = call
        listener.onRequestSubmitted()
        listener.log(LogType.REQUEST, noSettingRouteRequestModel.toString())
        call.enqueue(object : Callback<NoSettingRouteResponse?> {
            override fun onFailure(call: Call<NoSettingRouteResponse?>, throwable: Throwable) {
                if (!call.isCanceled) listener.onNoSettingRouteError(throwable)
                // Logged even for cancelled calls, whose error is not reported to the listener.
                listener.log(LogType.RESPONSE, "onFailure called: " + throwable.message)
            }

            override fun onResponse(
                call: Call<NoSettingRouteResponse?>,
                response: Response<NoSettingRouteResponse?>
            ) {
                var stringBuilder: StringBuilder? = null
                // isSuccessful covers 200 to 299, so codes such as 201 fall into the else branch
                // below as errors.
                if (response.isSuccessful) {
                    when (response.code()) {
                        204 -> {
                            listener.onNoSettingRouteNotFound()
                            stringBuilder = java.lang.StringBuilder()
                                .append(response.code())
                                .append(" No content")
                        }

                        200 -> {
                            // The listener is notified before the log text is built; a null body
                            // is logged as "null" and reported as corrupted.
                            handleRouteResponse(response.body())
                            stringBuilder = java.lang.StringBuilder().append(response.code())
                                .append(" ").append(
                                    response.body().toString()
                                )
                        }

                        else -> {
                            listener.onNoSettingRouteError(
                                Exception(
                                    "Response error with status code: " + response.code()
                                )
                            )
                            // Example: a 201 response reports "Response error with status code:
                            // 201" and logs "201 ".
                            stringBuilder = java.lang.StringBuilder().append(response.code())
                                .append(" ")
                        }
                    }
                } else {
                    // Example: a 404 response reports an error and logs "404 " followed by the
                    // HTTP status message.
                    listener.onNoSettingRouteError(Exception("Response was not successful code: " + response.code()))
                    stringBuilder = java.lang.StringBuilder().append(response.code()).append(" ")
                        .append(
                            response.message()
                        )
                }
                // Every branch above assigns the builder, so one RESPONSE log line is written per
                // response.
                listener.log(LogType.RESPONSE, stringBuilder.toString())
            }
        })
    }

    private fun handleRouteResponse(routeResponse: NoSettingRouteResponse?) {
        // A missing body, a null routeId or an empty routeId counts as corrupted, and no result is
        // built.
        if (routeResponse == null || routeResponse.routeId == null || routeResponse.routeId.isEmpty()) {
            listener.onCorruptedNoSettingRouteResponse()
            return
        }
        // A null routeName becomes an empty string, and distance is converted with toInt().
        val noSettingRouteResult = NoSettingRouteResult(
            routeResponse.routeId,
            if (routeResponse.routeName != null) routeResponse.routeName else "",
            routeResponse.distance.toInt(),
            routeResponse.destination
        )
        listener.onValidNoSettingRouteFound(noSettingRouteResult)
    }

    /**
     * Only a vehicleType string equal to VehicleType.CAR.name reaches the validator; every other
     * value is ineligible.
     */
    fun isEligible(noSettingRouteRequestModel: NoSettingRouteRequest): Boolean {
        if (noSettingRouteRequestModel.vehicleType == VehicleType.CAR.name)
            return NoSettingRouteRequestValidator.isValid(noSettingRouteRequestModel)
        else
            return false
    }

    interface NoSettingRouteListener {
        fun onNoSettingRouteError(throwable: Throwable)
        fun onValidNoSettingRouteFound(routeResponse: NoSettingRouteResult)
        fun onRequestSubmitted()
        fun onCorruptedNoSettingRouteResponse()
        fun onNoSettingRouteNotFound()
        fun log(type: LogType, message: String)
    }
}
