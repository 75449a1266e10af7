package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.sentry.Sentry;
import io.sentry.protocol.User;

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
     * The string is set as user id in Crashlytics and Firebase and passed to Sentry as a User; no Firebase
     * event is logged.
     */
    public static void logEvent(Context context, String event) {
        User sentryUser = new User();
        sentryUser.setId(event);
        Sentry.setUser(sentryUser);
        FirebaseCrashlytics.getInstance().setUserId(event);
        FirebaseAnalytics.getInstance(context).setUserId(event);
    }

    public void trackEvent(String event, Bundle params) {
        this.analytics.logEvent(event, params);
    }

    /**
     * Logs an event named after the constant, in lower case (e.g. BELROTRO_OPENED_FROM_MENU_AVATAR
     * as belrotro_opened_from_menu_avatar), with no parameters.
     */
    public void track(Enum<?> event) {
        trackEvent(event.name().toLowerCase(java.util.Locale.ROOT), null);
    }

    /**
     * As track(event), with the source the screen was opened from as a "source" parameter, in
     * lower case like the event name.
     */
    public void track(Enum<?> event, Enum<?> source) {
        trackEventParam(event.name().toLowerCase(java.util.Locale.ROOT), "source",
                source.name().toLowerCase(java.util.Locale.ROOT));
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
