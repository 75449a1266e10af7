/*
 * Sends a TravelInformation along with an api string and a provider code.
 */
package org.zenvevex.belrotro.datatracker.domain

import travel.TravelInformation

interface TravelDataTracker {
    fun sendTravelInformation(navigationInfoCopy: TravelInformation, api: String, locationProvider: Int)
}
