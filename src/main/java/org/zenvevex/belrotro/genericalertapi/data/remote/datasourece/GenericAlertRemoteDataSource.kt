/*
 * Suspending fetch of alert entities for an AlertRequest that may throw IOException; the list and
 * its items are nullable.
 */
package org.zenvevex.belrotro.genericalertapi.data.remote.datasourece

import java.io.IOException

import org.zenvevex.belrotro.genericalertapi.data.remote.response.GenericAlertEntity

import alertrequest.AlertRequest

interface GenericAlertRemoteDataSource {
    @Throws(IOException::class)
    suspend fun fetchAlerts(requestModel: AlertRequest): List<GenericAlertEntity?>?
}
