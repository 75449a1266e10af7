/*
 * Reads location state from the static CoreService.coreViewModel on each access and keeps no copy
 * of its own.
 */
package org.zenvevex.belrotro.model.viewModel

import org.belrotro.utils.model.LocationExtra
import org.zenvevex.belrotro.navigator.service.CoreService
import spoofinfo.SpoofInfo

class LocationStateProviderImpl : LocationStateProvider {
    /**
     * Gives false when the core view model, its reliability holder or the value inside it is null.
     */
    override fun getIsLocationReliable(): Boolean =
        CoreService.coreViewModel?.isGPSReliable?.value ?: false

    /**
     * Each getter returns null if any link in its chain is null.
     */
    override val spoofInfo: SpoofInfo?
        get() = CoreService.coreViewModel?.locationInfo?.spoofInfo?.value

    override val lastBroadcastedLocation: LocationExtra?
        get() = CoreService.coreViewModel?.location?.value
}
