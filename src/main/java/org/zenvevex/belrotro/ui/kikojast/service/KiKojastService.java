/*
 * Runs as an Android service that receives location fixes from its base class and forwards them,
 * throttled, to a repository as payloads. The static start helper picks a foreground or plain
 * start, and onCreate builds the notifier, handler and repository and then begins location
 * updates. Each start request checks the enabled flag and location permission, pushes a pending
 * self-stop 32 seconds ahead, and either shows a notification naming the friend or drops
 * foreground state while the activity is visible. onLocationChanged sends at most one fix per
 * repository-defined interval through sendLocation.
 */
package org.zenvevex.belrotro.ui.kikojast.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.model.kiKojast.LocationPayload;
import org.zenvevex.belrotro.ui.kikojast.main.KiKojastActivity;

import app.core.common.data.repository.KiKojastRepository;
import app.core.common.data.repository.KiKojastRepositoryImpl;
import app.core.common.location.service.BaseLocationService;
import app.core.common.ui.kikojast.notification.KiKojastNotifier;

public class KiKojastService extends BaseLocationService {

    public KiKojastNotifier notifier;
    public Handler handler;
    public KiKojastRepository tracker;
    /**
     * Posted through the handler by onStartCommand and removed again before each re-post, so
     * repeated start requests keep pushing the shutdown back.
     */
    public Runnable stopRunnable = this::stopSelf;

    /**
     * Starts at zero, so the first non-null fix always passes the interval check and is sent at
     * once.
     */
    public long lastUpdateTime = 0L;

    public static void start(Context context, String friendName) {
        boolean isPermissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        Intent intent = new Intent(context, KiKojastService.class);
        intent.putExtra("org.zenvevex.belrotro.kikojast.service.friendname", friendName);

        // A foreground start is used only when coarse permission is granted, the API level is 26
        // or higher and the activity is not active; any other case falls back to a plain start.
        if (isPermissionGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !KiKojastActivity.isActive) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, KiKojastService.class);
        context.stopService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notifier = new KiKojastNotifier();
        handler = new Handler();
        tracker = new KiKojastRepositoryImpl(getApplicationContext());
        startLocationUpdates(15000L, 10000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending self-stop so that it cannot run against a service that is already
        // being destroyed.
        if (handler != null) {
            handler.removeCallbacks(stopRunnable);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // True when either fine or coarse permission is granted, and false only when both are
        // denied.
        boolean isPermissionGranted = !(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED);

        // A null enabled flag counts as disabled. stopSelf only requests the stop, so the steps
        // below still run for this call.
        if (tracker.isKiKojastEnabled() == null || !tracker.isKiKojastEnabled() || !isPermissionGranted) {
            stopSelf();
        }

        // A START_STICKY restart can deliver a null intent; in that case the self-stop timer and
        // the notification are left unchanged.
        if (intent != null && intent.getExtras() != null && isPermissionGranted) {
            // The service stops itself unless another start request arrives within 32 seconds.
            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 32 * 1000);
            String friendName = intent.getStringExtra("org.zenvevex.belrotro.kikojast.service.friendname");
            if (KiKojastActivity.isActive) {
                // Passing true also removes the notification, because the visible activity already
                // shows the state.
                stopForeground(true);
            } else {
                notifier.showNotification(friendName, this);
            }
        }

        // Asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(@Nullable Location location, int subToken, boolean misMock) {
        super.onLocationChanged(location, subToken, misMock);

        if (location == null) {
            return;
        }

        // The interval is multiplied by 1000, so it is treated as seconds. With an interval of 5,
        // a last send at 100000 ms and a current time of 105001 ms, 105000 < 105001, so the fix is
        // sent.
        if (lastUpdateTime + tracker.getLocationSendInterval() * 1000 < System.currentTimeMillis()) {
            lastUpdateTime = System.currentTimeMillis();
            // Longitude comes first here and again in Coordinate, so the argument order must stay
            // matched.
            sendLocation(location.getLongitude(), location.getLatitude(), location.getAccuracy());
        }
    }

    public final void sendLocation(double lng, double lat, float accuracy) {
        LocationPayload payload = new LocationPayload();
        payload.setAccuracy(accuracy);
        payload.setCoordinate(new Coordinate(lng, lat));

        tracker.sendLocation(payload);
    }
}
