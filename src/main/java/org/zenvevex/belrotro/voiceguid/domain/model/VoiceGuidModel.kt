/*
 * Domain contract for voice guidance during navigation. It takes the route's steps and totals,
 * step progress and location status. It exposes guidance as a list of per-step guid lists, the
 * current step index, and a shared flow of the guid being fired. Looking up a file path and
 * prefetching are suspend calls, so callers need a coroutine.
 */
package org.zenvevex.belrotro.voiceguid.domain.model

import org.zenvevex.belrotro.routing.RoutingType
import kotlinx.coroutines.flow.SharedFlow
import org.zenvevex.belrotro.core.common.Observable
import unnamed.LocationStatus
import unnamed.NavigatorStep
import guids.FiringGuid
import guids.VoiceGuid

interface VoiceGuidModel {
    /**
     * The outer list may be null as a whole, and the inner lists are mutable, so any holder can
     * change them in place.
     */
    val guidsListObservable: Observable<MutableList<MutableList<VoiceGuid>>?>
    val currentStepIndexObservable: Observable<Int?>
    val firingGuidFlow: SharedFlow<FiringGuid?>
    fun isSpeakerSettingActive(): Boolean
    fun getSpeakerAudioSpeed(): Int
    suspend fun getVoiceGuidFilePath(firingGuid: FiringGuid): String?
    fun navigationProgressChanged(
        stepIndex: Int,
        remainingDistance: Double,
        progress: Float
    )

    /**
     * Besides the steps, this receives the route type, summary, total duration and distance, and
     * whether the route is online.
     */
    suspend fun navigatorStepsUpdated(
        navigatorSteps: MutableList<NavigatorStep>,
        routingType: RoutingType,
        routeSummery: String,
        totalTravelDuration: Double,
        totalDistance: Double,
        isRouteOnline: Boolean
    )

    suspend fun prefetchVoiceGuidList(
        currentStepIndex: Int,
        currentStepTraveledDistance: Double
    )

    fun setLocationStatus(locationStatus: LocationStatus)
    fun clear()
    fun shouldPrefetchGuids(): Boolean
}
