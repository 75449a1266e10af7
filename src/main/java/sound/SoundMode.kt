package sound

import org.zenvevex.belrotro.navigator.data.VoiceType

/**
 * How the navigation guidance sounds, as the car's sound action shows it. Each is one of the
 * speaker setting's modes (VoiceType, stored by ordinal).
 */
enum class SoundMode(val voiceType: VoiceType) {
    SILENT(VoiceType.Mute),
    ALERT(VoiceType.AlertsOnly),
    SPEAKER(VoiceType.Full);

    companion object {
        /** The mode of a stored speaker mode; an unknown index counts as full voice. */
        fun fromSpeakerMode(mode: Int): SoundMode =
            values().firstOrNull { it.voiceType.ordinal == mode } ?: SPEAKER
    }
}
