/*
 * Declares read access to the current location, its reliability and any spoof information.
 */
package org.zenvevex.belrotro.model.viewModel

import org.belrotro.utils.model.LocationExtra
import spoofinfo.SpoofInfo

interface LocationStateProvider {
    fun getIsLocationReliable(): Boolean
    val spoofInfo: SpoofInfo?
    val lastBroadcastedLocation: LocationExtra?
}
