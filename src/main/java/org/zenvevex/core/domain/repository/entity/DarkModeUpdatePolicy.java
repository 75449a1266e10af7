package org.zenvevex.core.domain.repository.entity;

/**
 * The user's choice of map theme: day or night by the sun at the user's location, by the system's
 * dark setting, or always one of them.
 */
public enum DarkModeUpdatePolicy {
    AUTOMATIC,
    ANDROID_SETTING,
    ALWAYS_DAY,
    ALWAYS_NIGHT
}
