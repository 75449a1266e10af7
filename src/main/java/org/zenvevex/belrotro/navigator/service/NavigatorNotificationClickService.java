package org.zenvevex.belrotro.navigator.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.Collections;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;

import unnamed.LocaleSettings;

/**
 * Taps are handled one at a time on a worker thread. Only the "close_core_service" action does
 * anything; null, empty or other actions are ignored.
 */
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
            if (StringUtils.isNotEmpty(intent.getAction())) {
                if (intent.getAction().equals("close_core_service")) {
                    postNavigationStopEvents();
                }
            }
        }
    }

    /**
     * Posts three events in this fixed order. The last two carry the notification stop reason as a
     * one-element list.
     */
    public final void postNavigationStopEvents() {
        EventBus.getDefault().post(new MessageEvent(50, null));
        EventBus.getDefault().post(new MessageEvent(202,
                Collections.singletonList(NavigatorStopReason.STOP_NAVIGATION_VIA_NOTIFICATION)));
        EventBus.getDefault().post(new MessageEvent(301,
                Collections.singletonList(NavigatorStopReason.STOP_NAVIGATION_VIA_NOTIFICATION)));
    }
}
