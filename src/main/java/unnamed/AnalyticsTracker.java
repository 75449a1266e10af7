package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {
    /**
     * Volatile is required for the double-checked lock, so other threads see a fully built
     * instance.
     */
    public static volatile AnalyticsTracker instance;
    public final FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        // The application context is used so the tracker does not keep an activity alive.
        this.analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    @Deprecated
    public static AnalyticsTracker getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker(context);
                }
            }
        }
        return instance;
    }

    /**
     * The string is set as user id in Log3 and Firebase and passed to Sentry in a g0; no Firebase
     * event is logged.
     */
    public static void logEvent(Context context, String event) {
        io.sentry.protocol.g0 sentryUser = new io.sentry.protocol.g0();
        sentryUser.l(event);
        io.sentry.p.K(sentryUser);
        Log3.getInstance().setUserId(event);
        FirebaseAnalytics.getInstance(context).setUserId(event);
    }

    public void trackEvent(String event, Bundle params) {
        this.analytics.logEvent(event, params);
    }

    public void trackEventParam(String event, String paramKey, String paramValue) {
        Bundle params = new Bundle();
        params.putString(paramKey, paramValue);
        trackEvent(event, params);
    }

    public void trackScreen(String screenName) {
        Bundle params = new Bundle();
        // Reports a screen as the standard screen_view event with a screen_class parameter.
        params.putString("screen_class", screenName);
        this.analytics.logEvent("screen_view", params);
    }

    public void setUserProperty(String key, String value) {
        this.analytics.setUserProperty(key, value);
    }
}
