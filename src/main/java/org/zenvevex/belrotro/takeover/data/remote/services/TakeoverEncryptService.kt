/*
 * Retrofit service that posts a takeover request to the takeover/v1 path, relative to the base
 * URL, and returns a nullable response.
 */
package org.zenvevex.belrotro.takeover.data.remote.services

import takeoverapi.TakeoverRequest
import takeoverapi.TakeoverResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface TakeoverEncryptService {

    @POST("takeover/v1")
    suspend fun getTakeovers(@Body model: TakeoverRequest): TakeoverResponse?
}
