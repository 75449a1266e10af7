/*
 * Supplies tracker settings: send interval and valid age in milliseconds, a distance limit and a
 * snapped-location flag.
 */
package org.zenvevex.belrotro.datatracker.domain.repository

interface DataTrackerConfigDataSource {
    fun getDataSendIntervalMillis(): Long
    fun getNoneSnappedDistanceLimit(): Int
    fun getSendSnappedLocationAllowed(): Boolean
    fun getValidAgeMillis(): Long
}
