package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (play-services-analytics), which Maven Central does not
 * serve: hits go to the device log (tag "GoogleAnalytics") with the current screen name instead
 * of Google's servers. Only the members the app calls.
 */
public class Tracker {

    private static final String TAG = "GoogleAnalytics";
    private final String trackingId;
    private String screenName;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** The screen that later hits are sent for. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        this.advertisingIdCollection = enabled;
    }

    /** Sends one hit, as built by a {@link HitBuilders} builder. */
    public void send(Map<String, String> params) {
        Log.i(TAG, trackingId + " screen=" + screenName + " adid=" + advertisingIdCollection + " " + params);
    }
}
