/*
 * Declares a Retrofit endpoint that posts a spoof request and may return a null response.
 */
package org.zenvevex.belrotro.location.spoof.data.remote.service

import spoofapi.SpoofRequest
import spoofapi.SpoofResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface SpoofApi {

    @POST("spoof/v2/detect")
    suspend fun detectSpoof(@Body requestModel: SpoofRequest): SpoofResponse?

}
