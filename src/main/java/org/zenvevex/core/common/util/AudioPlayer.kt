/*
 * Declares an audio playback contract. Each play call returns a Long ID, or null, which is later
 * passed to query status or stop that playback. Registered listeners receive the ID with each
 * status change.
 */
package org.zenvevex.core.common.util

import android.net.Uri
import unnamed.PlaybackSpeed
import audio.PlaybackStatus
import audio.StartPolicy

interface AudioPlayer {
    fun play(
        uri: Uri,
        preferDucking: Boolean = false,
        speed: PlaybackSpeed = PlaybackSpeed.NORMAL,
        startPolicy: StartPolicy = StartPolicy.INTERRUPT
    ): Long?

    fun registerPlaybackStatusChangedListener(listener: (Long, PlaybackStatus) -> Unit)
    fun unregisterPlaybackStatusChangedListener(listener: (Long, PlaybackStatus) -> Unit)
    fun getPlaybackStatus(playId: Long): PlaybackStatus?
    fun stop(playId: Long): Boolean
    fun stopAll()
}
