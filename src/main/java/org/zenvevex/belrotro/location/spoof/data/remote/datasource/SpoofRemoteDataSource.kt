/*
 * Suspending call that sends a SpoofRequest and returns a nullable SpoofResponse, possibly
 * throwing IOException.
 */
package org.zenvevex.belrotro.location.spoof.data.remote.datasource

import java.io.IOException

import spoof.SpoofRequest
import spoof.SpoofResponse

interface SpoofRemoteDataSource {

    @Throws(IOException::class)
    suspend fun detectSpoof(requestModel: SpoofRequest): SpoofResponse?

}
