package org.zenvevex.belrotro.audioplayer

import androidx.media3.common.PlaybackException

/**
 * Reports a playback failure of a [Player] with the player's own error as the cause.
 */
class PlayerErrorException(cause: PlaybackException) : Exception(cause.message, cause)
