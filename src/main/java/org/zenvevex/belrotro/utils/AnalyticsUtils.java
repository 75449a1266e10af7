package org.zenvevex.belrotro.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs a screen's user action to Firebase Analytics: the category is the event name, the action
 * and the optional label go as its parameters.
 */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    public static void logEvent(FirebaseAnalytics analytics, String category, String action) {
        logEvent(analytics, category, action, null);
    }

    public static void logEvent(FirebaseAnalytics analytics, String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("action", action);
        if (label != null)
            params.putString("label", label);
        analytics.logEvent(category, params);
    }
}
