/*
 * Handles intents sent from a navigation notification on the IntentService worker thread. When the
 * action is "close_core_service", it stops navigation through NavigatorHelper and tags the stop as
 * coming from the notification. Null intents, empty actions and other actions are ignored. The
 * base context passes through LocaleSettings.applyLocale before it is attached.
 */
package org.zenvevex.belrotro.navigator.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;

import navigator.NavigatorHelper;
import unnamed.LocaleSettings;

public class NavigatorNotificationClickService extends IntentService {

    public NavigatorNotificationClickService() {
        super("NavigatorNotificationClickService");
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleSettings.applyLocale(newBase));
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // The emptiness check also rules out a null action, so the equals call below cannot
            // throw.
            if (StringUtils.isNotEmpty(intent.getAction())) {
                if (intent.getAction().equals("close_core_service")) {
                    postNavigationStopEvents();
                }
            }
        }
    }

    /**
     * Posts the close event and the two stop events with the notification stop reason.
     */
    public final void postNavigationStopEvents() {
        NavigatorHelper.stopNavigation(this, NavigatorStopReason.STOP_NAVIGATION_VIA_NOTIFICATION);
    }
}
