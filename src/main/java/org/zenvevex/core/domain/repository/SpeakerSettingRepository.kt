/*
 * Speaker settings. The sound setting is published as a StateFlow, and mode, id and title are set
 * one at a time. Any speaker name can be checked for availability and for being built in.
 */
package org.zenvevex.core.domain.repository

import kotlinx.coroutines.flow.StateFlow

import settings.SoundSetting

import speaker.SpeakerInfo

interface SpeakerSettingRepository {
    fun refreshSpeakerSettings()
    fun setSpeakerMode(mode: Int)
    fun setSpeakerId(speakerId: String)
    fun setSpeakerTitle(speakerTitle: String)
    val soundSettingFlow: StateFlow<SoundSetting>
    val defaultSpeakerInfo: SpeakerInfo
    val oldSpeakerTitle: String
        /**
         * These getters are deprecated, so reading them raises a compiler warning for callers.
         */
        @Deprecated(message = " use getSpeakerTitle ")
        get
    val oldSpeakerId: String
        @Deprecated(message = " use getSpeakerId ")
        get

    fun isSpeakerAvailable(speaker: String): Boolean

    fun isSpeakerBuiltIn(speaker: String): Boolean
}
