/*
 * Suspending source that exchanges a traffic color request for a nullable traffic color response.
 */
package org.zenvevex.belrotro.routing.trafficcolor.data.remote.datasource

import trafficrequest.TrafficColorRequest
import trafficresponse.TrafficColorResponse2

interface RouteTrafficRemoteDataSource {
    suspend fun getRouteTrafficColor(data: TrafficColorRequest): TrafficColorResponse2?
}
