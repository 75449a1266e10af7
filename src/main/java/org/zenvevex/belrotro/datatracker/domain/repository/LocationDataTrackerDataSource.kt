package org.zenvevex.belrotro.datatracker.domain.repository

import unnamed.Location2

interface LocationDataTrackerDataSource {
    fun getLastSentLocation(): Location2?
    fun setLastSentLocation(location: Location2?)

}
