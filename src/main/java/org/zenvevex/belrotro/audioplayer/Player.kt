/*
 * Defines playback of one audio clip identified by playId, plus a factory contract and an
 * implementation that builds PlayerImpl from a Context.
 */
package org.zenvevex.belrotro.audioplayer

import android.content.Context
import android.net.Uri
import unnamed.PlaybackSpeed

/**
 * Being sealed, its direct implementations must sit in this module and package.
 */
sealed interface Player {

    val playId: Long
    val finished: Boolean
    fun setAudioUri(fileUri: Uri)
    fun setSpeed(speed: PlaybackSpeed)
    fun setVolume(volume: Float)
    fun getVolume(): Float
    fun setAudioOutputMode(outputMode: AudioOutputMode)
    fun setOnCompleteListener(listener: (Player, CompletionStatus) -> Unit)
    /**
     * The outcome reaches the completion listener, so set the listener before starting.
     */
    fun play()
    fun stop()

    class PlayerFactoryImpl(private val context: Context) : Factory {
        override fun create(playId: Long): Player {
            return PlayerImpl(context, playId)
        }
    }

    interface Factory {
        fun create(playId: Long): Player
    }
}
