package org.zenvevex.belrotro.navigator.model;

/**
 * Why a running navigation was stopped; sent along with the stop events so listeners can tell a
 * user's stop from one forced by a settings change.
 */
public enum NavigatorStopReason {
    STOP_NAVIGATION_VIA_NOTIFICATION,
    STOP_NAVIGATION_VIA_CLOSE_DIALOG,
    STOP_NAVIGATION_BY_CHANGING_LANGUAGE,
    STOP_NAVIGATION_BY_CHANGING_INCOGNITO_STATE,
    /** The car session ended (CoreService's command 301 reads it as the stop reason). */
    STOP_NAVIGATION_VIA_ANDROID_AUTO
}
