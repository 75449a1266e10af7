package org.zenvevex.belrotro.datatracker.domain.repository

import unnamed.Location2

interface DataTrackerRepository {

    /**
     * Nullable, so callers must handle having no previously sent location.
     */
    fun getLastSentLocation(): Location2?

    fun getSendSnappedLocationAllowed(): Boolean

    fun getNoneSnappedDistanceLimit(): Int

    fun getDataSendIntervalMillis(): Long

    fun getLastDataSendTime(): Long

    fun updateLastSentLocation(locationInfoCopy: Location2)

    /**
     * Same millisecond unit that getLastDataSendTime returns.
     */
    fun updateLastDataSendTime(millis: Long)
}
