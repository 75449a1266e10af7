/*
 * Media playback settings. Volume and speed are mutable properties, playback during calls and on
 * an external speaker have paired setters and checks, and the combined state is a StateFlow.
 */
package org.zenvevex.core.domain.repository

import appsettings.MediaPlayerSetting

import kotlinx.coroutines.flow.StateFlow

interface MediaPlayerSettingRepository {
    var soundVolume: Int
    var soundSpeed: Int
    fun setPlayAudioDuringCall(playAudio: Boolean)
    fun setPlayAudioFromExternalSpeaker(playAudio: Boolean)
    fun canPlayAudioDuringCall(): Boolean
    fun canPlayAudioOnExternalSpeaker(): Boolean
    val mediaPlayerSettingFlow: StateFlow<MediaPlayerSetting>
}
