package org.zenvevex.belrotro.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.belrotro.utils.model.LocationExtra;

/**
 * Keeps the app's last location and whether it is live (under 20 s old) and reliable. The live
 * flag turns false by itself once the last fix grows too old.
 */
public class LocationHelper {
    private static final long MAX_LIVE_LOCATION_DURATION = 20000L;

    private final MutableLiveData<LocationExtra> location = new MutableLiveData<>();
    private final MutableLiveData<Boolean> locationLive = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> gpsReliable = new MutableLiveData<>(false);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expireLocation = () -> locationLive.setValue(false);

    public LocationHelper() {
    }

    /**
     * Must run on the main thread, so the new value is readable at once.
     */
    public void updateLocation(LocationExtra locationExtra) {
        location.setValue(locationExtra);
        gpsReliable.setValue(locationExtra.isReliableLocation());
        handler.removeCallbacks(expireLocation);
        long age = System.currentTimeMillis() - locationExtra.getTime();
        boolean live = age < MAX_LIVE_LOCATION_DURATION;
        locationLive.setValue(live);
        if (live) {
            handler.postDelayed(expireLocation, MAX_LIVE_LOCATION_DURATION - age);
        }
    }

    public LiveData<LocationExtra> locationLiveData() {
        return location;
    }

    public LiveData<Boolean> locationLive() {
        return locationLive;
    }

    public LiveData<Boolean> gpsReliable() {
        return gpsReliable;
    }

    /** Stops the pending expiry; the last values stay. */
    public void release() {
        handler.removeCallbacks(expireLocation);
    }
}
