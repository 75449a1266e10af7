/*
 * Stores and returns the last sent location, which may be null.
 */
package org.zenvevex.belrotro.datatracker.domain.repository

import unnamed.NavigatorLocation

interface LocationDataTrackerDataSource {
    fun getLastSentLocation(): NavigatorLocation?
    fun setLastSentLocation(location: NavigatorLocation?)

}
