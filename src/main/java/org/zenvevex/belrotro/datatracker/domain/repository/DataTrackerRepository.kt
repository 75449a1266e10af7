/*
 * Combines read-only tracker settings with mutable send state, the last sent location and the last
 * send time, each of which can be read and updated.
 */
package org.zenvevex.belrotro.datatracker.domain.repository

import unnamed.NavigatorLocation

interface DataTrackerRepository {

    fun getLastSentLocation(): NavigatorLocation?

    fun getSendSnappedLocationAllowed(): Boolean

    fun getNoneSnappedDistanceLimit(): Int

    fun getDataSendIntervalMillis(): Long

    fun getLastDataSendTime(): Long

    fun updateLastSentLocation(locationInfoCopy: NavigatorLocation)

    fun updateLastDataSendTime(millis: Long)
}
