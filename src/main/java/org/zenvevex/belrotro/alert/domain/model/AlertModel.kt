/*
 * Domain contract for alerts during navigation. Callers push navigation progress, the route,
 * location status, rerouting and generic alerts in, and read alert data back through observables
 * and a flow of beep URIs. Fetching, feedback and voice-file generation are suspending calls.
 */
package org.zenvevex.belrotro.alert.domain.model

import org.zenvevex.belrotro.routing.RoutingType

import alertentity.AlertFeedback
import alertentity.AlertState
import alertentity.SnappedAlert
import alertentity.VisitedAlert

import android.net.Uri

import kotlinx.coroutines.flow.Flow

import org.zenvevex.belrotro.core.common.Observable

import unnamed.Coordinate4326

import unnamed.LocationStatus
import unnamed.NavigatorStep

import org.zenvevex.belrotro.alert.model.GenericAlert

internal interface AlertModel {
    val fetchAlertIntervalObservable: Observable<Long>
    /**
     * Keyed by Long, the same type that dismissAlert and the feedback calls use for alert ids.
     */
    val alertStatesObservable: Observable<MutableMap<Long, AlertState>>
    /**
     * Both the list itself and its elements may be null.
     */
    val snappedAlertsObservable: Observable<MutableList<SnappedAlert?>?>
    /**
     * A plain mutable map rather than an Observable, so readers get no change notifications.
     */
    val visitedAlertList: MutableMap<Long, VisitedAlert>
    val genericAlertsObservable: Observable<MutableList<GenericAlert?>>
    val autoFeedbackObservable: Observable<Long?>
    val voiceGuidMessageObservable: Observable<String?>
    val sandwichBeepFlow: Flow<Uri?>
    val speakerAudioSpeed: Int

    fun navigationProgressUpdated(
        traveledDistance: Double,
        coordinate: Coordinate4326,
        speed: Float,
        bearing: Float
    )

    /**
     * Each new step list comes with its routing type and session id.
     */
    fun navigationRouteUpdated(
        routeSteps: MutableList<NavigatorStep?>,
        routingType: RoutingType,
        routingSessionId: String
    )

    /**
     * Suspends; the interval is given in milliseconds.
     */
    suspend fun startDelayedFetchAlerts(intervalInMilliSeconds: Long)
    fun dismissAlert(alertId: Long)
    suspend fun sendAlertFeedback(alertId: Long, alertFeedback: AlertFeedback)
    suspend fun sendAlertAutoFeedback(alertId: Long)

    /**
     * May return null instead of a String result.
     */
    suspend fun generateMessageVoiceFile(message: String): String?

    fun locationStatusChanged(locationStatus: LocationStatus)
    fun isReroutingChanged(isRerouting: Boolean)
    fun genericAlertsUpdated(alerts: MutableList<GenericAlert?>)
}
