/*
 * Data-layer contract behind the alert domain. It holds navigation context (traveled distance,
 * location status, steps, rerouting, routing type, session id and visited alerts) as readable
 * values, each paired with an update method. It publishes alert states, snapped and generic
 * alerts, the fetch interval, auto-feedback ids and voice messages through observables. It also
 * requests fresh alerts for the remaining coordinates and sends feedback requests.
 */
package org.zenvevex.belrotro.alert.domain.repository

import org.zenvevex.belrotro.routing.RoutingType

import alertentity.AlertFeatureLocation
import alertentity.AlertState
import alertentity.SandwichBeepUriHolder
import alertentity.SnappedAlert
import alertentity.VisitedAlert

import android.net.Uri

import java.io.IOException

import kotlinx.coroutines.flow.Flow

import org.zenvevex.belrotro.core.common.Observable

import unnamed.Coordinate4326

import alertfeedback.AlertAutoFeedbackRequestModel
import alertfeedback.AlertFeedbackRequestModel

import unnamed.LocationStatus
import unnamed.NavigatorStep

import org.zenvevex.belrotro.alert.model.GenericAlert

internal interface AlertRepository {
    /**
     * Nullable here, while AlertModel exposes the fetch interval as non-null Long.
     */
    val fetchAlertIntervalObservable: Observable<Long?>
    val alertStatesObservable: Observable<MutableMap<Long, AlertState>>
    val snappedAlertsObservable: Observable<MutableList<SnappedAlert?>?>
    val genericAlertsObservable: Observable<MutableList<GenericAlert?>>
    val sandwichBeepUriFlow: Flow<Uri?>
    val autoFeedbackObservable: Observable<Long?>
    val voiceGuidMessageObservable : Observable<String?>
    val traveledDistance : Double
    val locationStatus: LocationStatus?
    val alertFeatureLocation : AlertFeatureLocation?
    val navigatorSteps : MutableList<NavigatorStep?>?
    val isRerouting : Boolean
    /**
     * Read-only Map here; additions go through addToVisitedAlerts.
     */
    val visitedAlerts : Map<Long,VisitedAlert>
    val routingType : RoutingType
    /**
     * Nullable, though updateRoutingSessionId only accepts non-null values.
     */
    val routingSessionId : String?

    fun updateSnappedAlerts(snappedAlerts: MutableList<SnappedAlert?>)
    /**
     * Takes a transform from the current state map to a new one instead of a finished map, so the
     * result is computed from the current states inside the call.
     */
    fun safeUpdateAlertStates(updateCallback: (Map<Long, AlertState>) -> Map<Long, AlertState>)
    fun setFetchAlertInterval(interval: Long)
    fun addToVisitedAlerts(alert: VisitedAlert)
    fun updateTraveledDistance(traveledDistance : Double)
    fun updateLocationStatus(locationStatus: LocationStatus)
    fun updateAlertLocation(alertFeatureLocation: AlertFeatureLocation)
    fun updateNavigatorSteps(navigatorSteps: MutableList<NavigatorStep?>)
    fun updateIsRerouting(isRerouting : Boolean)
    fun updateSandwichBeepUri(sandwichBeepUriHolder: SandwichBeepUriHolder)
    fun updateVoiceGuidMessage(message: String)
    fun updateRoutingType(routingType: RoutingType)
    fun updateRoutingSessionId(routingSessionId: String)
    fun notifySendAutoFeedback(alertId: Long)

    /**
     * Declared to throw IOException, so Java callers must catch it and Kotlin callers should
     * expect it on network failure.
     */
    @Throws(IOException::class)
    suspend fun requestUpdateAlerts(
        remainingCoordinates: MutableList<Coordinate4326?>,
        routingType: RoutingType
    )

    suspend fun sendAlertFeedback(alertFeedbackRequestModel: AlertFeedbackRequestModel)
    suspend fun sendAlertAutoFeedback(alertAutoFeedbackRequestModel: AlertAutoFeedbackRequestModel)
}
