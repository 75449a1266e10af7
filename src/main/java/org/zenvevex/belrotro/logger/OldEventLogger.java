package org.zenvevex.belrotro.logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.sentry.Sentry;
import io.sentry.protocol.User;

/**
 * Event logger for collecting analytics data
 *
 */
public class OldEventLogger {

    /**
     * This is volatile so the unsynchronized first check in getInstance never sees a partly
     * constructed logger.
     */
    public static volatile OldEventLogger instance = null;

    public final FirebaseAnalytics analytics;

    public OldEventLogger(Context context) {
        // The application context is used so the singleton does not keep an activity alive.
        analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    /**
     * initialize firebase analytics for the first time and then return the same instance forever
     */
    public static OldEventLogger getInstance(Context context) {
        if (instance == null) {
            synchronized (OldEventLogger.class) {
                // A second check under the lock is needed because another thread may have created
                // the instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new OldEventLogger(context);
                }
            }
        }

        // The context passed on later calls is ignored once the instance exists.
        return instance;
    }

    /**
     * Add user id for identifying event logs for that user
     *
     * @param userId for identifying user
     */
    @SuppressLint("MissingPermission")
    public static void setUserId(Context context, String userId) {
        // The same id is applied to the Sentry user and to Firebase Analytics.
        User user = new User();
        user.setId(userId);
        Sentry.setUser(user);
        //noinspection MissingPermission
        FirebaseCrashlytics.getInstance().setUserId(userId);
        // This uses the given context rather than the singleton, so it works even before
        // getInstance has been called.
        FirebaseAnalytics.getInstance(context)
                .setUserId(userId);
    }

    /**
     * logs given event via its name and params
     *
     * @param name   identifier of event
     * @param params bundle of params that you want to add to event
     */
    public void logEvent(String name, Bundle params) {
        analytics.logEvent(name, params);
    }

    /**
     * logs given event via its name and single param
     *
     * @param eventName identifier of event
     * @param paramName param name that wants to be added to event
     * @param paramVal  value of this input param
     */
    public void logEventWithParam(String eventName, String paramName, String paramVal) {
        Bundle bundle = new Bundle();
        bundle.putString(paramName, paramVal);
        logEvent(eventName, bundle);
    }

    /**
     * logs selecting item event with name and category of that item
     *
     * @param itemCategory name of item category
     * @param itemName     name of item that selected
     */
    public void logItemSelected(String itemCategory, String itemName) {
        Bundle bundle = new Bundle();
        // The category goes into the list-name parameter of Firebase's predefined select_item
        // event.
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, itemCategory);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
    }

    /**
     * logs viewing screen with its name
     *
     * @param screenName identifier of screen that users are viewing now
     */
    public void logScreenView(@FirebaseScreenClassNames String screenName) {
        Bundle bundle = new Bundle();
        // The value is sent as the screen class, not the screen name.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * adds user property
     * @param key key form user property
     * @param value value of user property
     */
    public void setUserProperty(String key, String value) {
        analytics.setUserProperty(key, value);
    }

    /**
     * A marker annotation for logScreenView's parameter that declares no elements.
     */
    public @interface FirebaseScreenClassNames {

    }


}
