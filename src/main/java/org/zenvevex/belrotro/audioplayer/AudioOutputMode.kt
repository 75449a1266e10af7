package org.zenvevex.belrotro.audioplayer

/**
 * Where voice guidance is played: wherever the system routes audio, or on the phone's own
 * speaker even when other outputs are connected.
 */
enum class AudioOutputMode {
    DEFAULT,
    BUILTIN_SPEAKER;

    fun preferBuiltinSpeaker(): Boolean = this == BUILTIN_SPEAKER
}
