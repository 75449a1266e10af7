/*
 * Read-only view of audio settings: call mode, output mode, volumes, and remote-device connection
 * state.
 */
package org.zenvevex.belrotro.audioplayer


interface AudioPlayerSetting {
    val isInCallMode: Boolean
    val audioOutputMode: AudioOutputMode
    val playerVolume: Float
    val adjustedVolume: Float
    val isPlayingInCallModeAllowed: Boolean
    val isConnectedToRemoteDevice: Boolean
}
