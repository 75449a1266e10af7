/*
 * Wraps a media3 ExoPlayer to play one navigation speech clip and report how it ended exactly
 * once. The ExoPlayer comes from an injectable factory at construction. Callers set the media
 * item, speed, volume and output device. play() prepares, starts and registers this object as
 * listener. The end of the stream, a playback error or stop() each go through complete(). stop()
 * also releases the ExoPlayer, so the instance cannot play again.
 */
package org.zenvevex.belrotro.audioplayer

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player.Listener
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import org.zenvevex.belrotro.logger.Logger
import unnamed.PlaybackSpeed

internal class PlayerImpl(
    private val context: Context,
    override val playId: Long,
    exoPlayerFactory: ExoPlayerFactory = DefaultExoPlayerFactory(),
) : Player, Listener {

    private var onCompleteListener: ((Player, CompletionStatus) -> Unit)? = null
    override var finished: Boolean = false
        private set

    private val exoPlayer: ExoPlayer = exoPlayerFactory.create(context)

    /**
     * The finished guard lets only the first outcome through; for example, an error followed by
     * stop() reports FAILED, not CANCELLED.
     */
    private fun complete(status: CompletionStatus) {
        if (!finished) {
            finished = true
            onCompleteListener?.invoke(this, status)
        }
    }

    override fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    override fun getVolume(): Float {
        return exoPlayer.volume
    }

    override fun play() {
        exoPlayer.prepare()
        exoPlayer.play()
        // Removing before adding keeps a single registration when play() is called more than once,
        // so callbacks are not delivered twice.
        exoPlayer.removeListener(this)
        exoPlayer.addListener(this)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only the ended state counts as success; idle, buffering and ready states are ignored.
        if (playbackState == androidx.media3.common.Player.STATE_ENDED && finished.not())
            complete(CompletionStatus.SUCCESS)
    }

    override fun onPlayerError(error: PlaybackException) {
        complete(CompletionStatus.FAILED)
        Logger.logError(PlayerErrorException(error), "Player error")
    }

    @OptIn(UnstableApi::class)
    override fun setAudioOutputMode(outputMode: AudioOutputMode) {
        // Modes that do not prefer the built-in speaker leave the ExoPlayer on its default
        // routing.
        if (!outputMode.preferBuiltinSpeaker())
            return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                val builtInSpeaker = audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                    ?.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }

                // With no built-in speaker among the outputs, the routing preference is left
                // unchanged.
                if (builtInSpeaker != null)
                    exoPlayer.setPreferredAudioDevice(builtInSpeaker)
            }
        } catch (ex: Exception) {
            // Failures while looking up devices are logged, and playback keeps default routing.
            Logger.logException(ex)
        }
    }

    override fun setAudioUri(fileUri: Uri) {
        exoPlayer.setMediaItem(MediaItem.fromUri(fileUri))
    }

    override fun setOnCompleteListener(listener: (Player, CompletionStatus) -> Unit) {
        onCompleteListener = listener
    }

    override fun setSpeed(speed: PlaybackSpeed) {
        // Only the rate is taken from PlaybackSpeed; pitch stays at the constructor default.
        exoPlayer.setPlaybackParameters(PlaybackParameters(speed.speed))
    }

    override fun stop() {
        // After release, complete() reports CANCELLED unless an end or an error was already
        // reported.
        exoPlayer.stop()
        exoPlayer.release()

        complete(CompletionStatus.CANCELLED)
    }

    /**
     * Builds the ExoPlayer; the constructor defaults to DefaultExoPlayerFactory.
     */
    fun interface ExoPlayerFactory {
        fun create(context: Context): ExoPlayer
    }

    class DefaultExoPlayerFactory : ExoPlayerFactory {
        override fun create(context: Context): ExoPlayer {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                .build()
            // Passing false means ExoPlayer does not request or handle audio focus itself.
            return ExoPlayer.Builder(context).setAudioAttributes(audioAttributes, false).build()
        }
    }
}
