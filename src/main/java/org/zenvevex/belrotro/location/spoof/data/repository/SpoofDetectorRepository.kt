/*
 * Defines the spoof detection contract: a suspend call to the remote detect endpoint, detection
 * from location data reported through a listener, and config and reject-flag accessors.
 */
package org.zenvevex.belrotro.location.spoof.data.repository

import java.io.IOException
import org.belrotro.utils.model.LocationExtra
import spoofapi.SpoofRequest
import spoofapi.SpoofResponse
import spoofconfig.SpoofConfig

interface SpoofDetectorRepository {

    @Throws(IOException::class)
    suspend fun callDetectSpoofApi(requestModel: SpoofRequest): SpoofResponse?

    fun detectSpoof(locationExtra: LocationExtra, listener: SpoofInfoUpdateListener)

    /**
     * Like detectSpoof, results arrive through the listener rather than a return value.
     */
    fun networkLocationReceived(locationExtra: LocationExtra, listener: SpoofInfoUpdateListener)

    /**
     * Accepts null, so implementations must handle a missing config.
     */
    fun updateSpoofConfig(spoofConfig: SpoofConfig?)

    fun isSpoofRejectEnabled(): Boolean

    fun setSpoofRejectEnabled(enabled: Boolean)
}
