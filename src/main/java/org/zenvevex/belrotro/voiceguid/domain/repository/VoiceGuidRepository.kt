/*
 * Data contract behind voice guidance. It downloads guid audio and returns a file path, and it
 * prefetches guids. It holds the enabled flag, the guid lists, the current step index and the
 * firing guid, and exposes them through observables and a shared flow.
 */
package org.zenvevex.belrotro.voiceguid.domain.repository

import kotlinx.coroutines.flow.SharedFlow
import org.zenvevex.belrotro.core.common.Observable
import guids.FiringGuid
import guids.VoiceGuid

interface VoiceGuidRepository {
    val firingGuidFlow: SharedFlow<FiringGuid?>
    val guidsListObservable: Observable<MutableList<MutableList<VoiceGuid>>?>
    val currentStepIndex: Observable<Int?>
    /**
     * With nameLessMessage and a timeout choice this overload may return null. The message-only
     * overload below is declared to return a non-null String.
     */
    suspend fun downloadVoiceGuidFile(
        message: String,
        nameLessMessage: String?,
        useLongTimeout: Boolean
    ): String?

    suspend fun downloadVoiceGuidFile(message: String): String
    fun doesTtsSupportPrefetch(): Boolean
    suspend fun prefetchVoiceGuids(guidsToPrefetch: MutableList<VoiceGuid?>)
    fun clear()
    fun setIsVoiceGuidEnabled(isVoiceGuidEnabled: Boolean)
    fun isVoiceGuidEnabled(): Boolean
    /**
     * This accepts null inner lists and null elements, while guidsListObservable is typed with
     * non-null ones.
     */
    fun updateGuidsList(voiceGuidList: List<MutableList<VoiceGuid?>?>)
    fun setFiringGuid(firingGuid: FiringGuid?)
    fun updateCurrentStepIndex(currentStep: Int)
}
