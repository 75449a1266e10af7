/*
 * Runs a location service that takes position updates from its base class, mirrors each one into
 * the shared map view model and uploads throttled position reports through a LocationRepository.
 * The static start and stop methods wrap Context calls, choosing a foreground or a plain start
 * from permission, platform level and whether the main activity is visible. Each start command
 * checks the sharing and permission state, re-arms a delayed self-stop on the shared handler, and
 * shows or removes the tracking notification. lastUpdateTime holds the upload timing that
 * onLocationUpdated checks against the repository's send interval.
 */
package org.zenvevex.belrotro.kikojast.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import org.zenvevex.belrotro.kikojast.data.LocationRepository;
import org.zenvevex.belrotro.kikojast.data.LocationRepositoryImpl;
import org.zenvevex.belrotro.kikojast.location.BaseLocationService;
import org.zenvevex.belrotro.kikojast.location.TrackingNotification;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.kikojast.model.LocationExtra;
import org.zenvevex.belrotro.kikojast.model.LocationPayload;
import org.zenvevex.belrotro.kikojast.ui.base.BaseMapActivity;
import org.zenvevex.belrotro.kikojast.ui.main.KiKojastActivity;

public class KiKojastService extends BaseLocationService {
    public Handler handler;

    /**
     * Epoch millis of the last upload; starting at 0 lets the first location pass the interval
     * check in onLocationUpdated.
     */
    public long lastUpdateTime = 0;

    /**
     * Posted with a delay by onStartCommand and removed in onDestroy, so a pending stop never runs
     * after destruction.
     */
    public Runnable stopRunnable = this::stopSelf;

    public TrackingNotification tracker;
    public LocationRepository locationProvider;

    public static void start(Context context, String friendname) {
        boolean locationPermissionAccessed = ContextCompat.checkSelfPermission(
                context, "android.permission.ACCESS_COARSE_LOCATION"
        ) == 0;

        Intent serviceIntent = new Intent(context, KiKojastService.class);
        serviceIntent.putExtra("org.zenvevex.belrotro.kikojast.service.friendname", friendname);
        // A foreground start is used only when coarse permission is granted (0 is
        // PERMISSION_GRANTED), on API 26 or later, and while the activity is not in the
        // foreground.
        if (locationPermissionAccessed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !KiKojastActivity.inForeground) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, KiKojastService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.tracker = new TrackingNotification();
        this.handler = new Handler();
        locationProvider = new LocationRepositoryImpl(getApplicationContext());
        requestLocationUpdates(15 * 1000, 10 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(stopRunnable);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // True only when both fine and coarse location are denied, so the later branches read true
        // as having no location access at all.
        boolean locationPermissionGranted =
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_DENIED
                        &&
                        ContextCompat.checkSelfPermission(
                                this, Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_DENIED;

        // stopSelf does not return, so the steps below still run in this call; a null sharing flag
        // counts as off.
        if (locationProvider.isSharingEnabled() == null || !locationProvider.isSharingEnabled() || locationPermissionGranted) {
            stopSelf();
        }

        // Each start with some permission granted re-arms a 32000 ms stop: starts at 0 s and 20 s
        // leave the service stopping at 52 s.
        if (!locationPermissionGranted) {
            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 32 * 1000);
        }

        if (intent != null && intent.getExtras() != null && !locationPermissionGranted) {

            // Extract data included in the Intent
            String friendname = intent.getStringExtra("org.zenvevex.belrotro.kikojast.service.friendname");

            if (KiKojastActivity.inForeground) {
                stopForeground(true);
            } else {
                tracker.showNotification(friendname, KiKojastService.this);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onLocationUpdated(Location location, int locBroadcastInterval, boolean fromMockProvider) {
        super.onLocationUpdated(location, locBroadcastInterval, fromMockProvider);

        if (location == null) return;
        long timeInMillis = System.currentTimeMillis();
        if (fromMockProvider) {
            timeInMillis = location.getTime();
        }

        // The view model is a static field that stays null until the map activity creates it;
        // until then positions are uploaded but not shown.
        if (BaseMapActivity.viewModel != null && BaseMapActivity.viewModel.getMyLocation() != null) {
            BaseMapActivity.viewModel.getMyLocation().postValue(new LocationExtra(
                    location,
                    locBroadcastInterval,
                    timeInMillis
            ));
        }

        // The interval is in seconds: with 30 and a last upload at 100000 ms, the next upload
        // waits until the clock passes 130000 ms.
        if (lastUpdateTime + locationProvider.getSendInterval() * 1000 < System.currentTimeMillis()) {
            this.lastUpdateTime = System.currentTimeMillis();

            sendLocation(
                    location.getLongitude(),
                    location.getLatitude(),
                    location.getAccuracy()
            );
        }
    }

    public final void sendLocation(double longitude, double latitude, float accuracy) {
        LocationPayload data = new LocationPayload();
        data.setAccuracy(accuracy);
        data.setCoordinate(new Coordinate(longitude, latitude));
        locationProvider.sendLocation(data);
    }
}
