package org.zenvevex.belrotro.navigator.data;

/**
 * How the navigator speaks its guidance (command 10): full voice, alerts only, or muted.
 */
public enum VoiceType {
    Full,
    AlertsOnly,
    Mute
}
