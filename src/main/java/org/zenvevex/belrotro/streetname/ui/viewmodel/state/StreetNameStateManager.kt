/*
 * Setter contract for spoofing, location status, rerouting, battery saver and permission to show,
 * plus a listener slot for load notifications.
 */
package org.zenvevex.belrotro.streetname.ui.viewmodel.state

import unnamed.LocationStatus

interface StreetNameStateManager {

    fun setIsSpoofed(isSpoofed: Boolean)
    fun setLocationStatus(locationStatus: LocationStatus)
    fun setIsRerouting(routing: Boolean)
    fun setBatterySaverEnabled(saverEnabled: Boolean)
    fun setShowingAllowed(showingAllowed: Boolean)
    /**
     * The slot is nullable and mutable, so callers can clear it or replace it at any time.
     */
    var streetNameOuterStateChangeListener: StreetNameOuterStateChangeListener?
}
