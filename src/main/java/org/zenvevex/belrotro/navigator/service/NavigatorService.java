package org.zenvevex.belrotro.navigator.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.navigator.data.NavigatorMode;
import org.zenvevex.belrotro.navigator.model.MessageEvent;

import unnamed.LocaleSettings;

/**
 * Runs while turn-by-turn navigation is on: screens ask whether it is running to tell navigation
 * from the plain map. Starting it switches the map screen to {@link NavigatorMode#Navigator}
 * (command 1) and reports the start (command 0); the notification's close (command 50) stops it,
 * and stopping it switches the screen back to {@link NavigatorMode#Normal}.
 */
public class NavigatorService extends Service {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleSettings.applyLocale(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new MessageEvent(1, Collections.singletonList(NavigatorMode.Navigator)));
        EventBus.getDefault().post(new MessageEvent(0, null));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A killed navigation is not resumed: its route is gone with the process.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCommand() == 50) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new MessageEvent(1, Collections.singletonList(NavigatorMode.Normal)));
        super.onDestroy();
    }

    /**
     * Brings a bearing in degrees into [0, 360), so -90 gives 270 and 450 gives 90.
     */
    public static float normalizeBearing(double bearing) {
        double normalized = bearing % 360.0;
        if (normalized < 0) {
            normalized += 360.0;
        }
        return (float) normalized;
    }
}
