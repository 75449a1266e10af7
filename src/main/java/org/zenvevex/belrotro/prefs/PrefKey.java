package org.zenvevex.belrotro.prefs;

/**
 * The sections of the app's settings. Each section is kept in its own preferences file, named
 * after the constant.
 */
public enum PrefKey {
    General, Main, Search, Setting, Splash, Push, Profile, Offline, CrowdSourcing, Login
}
