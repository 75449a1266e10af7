package org.zenvevex.belrotro.ui.profile;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.lifecycle.AndroidViewModel;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.data.local.cache.PreferencesManager;

/**
 * State of the profile screen itself (not the edit form): the scroll-to-top button, which is a
 * hint shown until the user has used it a few times, and the user's last known location for the
 * screen's flow session.
 */
public class ProfileViewModel extends AndroidViewModel {
    /**
     * After this many taps the button is no longer offered.
     */
    public static final int MAX_FAB_CLICKS = 3;

    public ProfileViewModel(Application application) {
        super(application);
    }

    public boolean isFabEnabled() {
        return PreferencesManager.getInstance(getApplication()).getScrollerClickCount() < MAX_FAB_CLICKS;
    }

    public void trackFabClick() {
        PreferencesManager preferences = PreferencesManager.getInstance(getApplication());
        preferences.setScrollerClickCount(preferences.getScrollerClickCount() + 1);
    }

    /**
     * Last fix the system kept, as x = longitude and y = latitude; null without a fix or without
     * the location permission.
     */
    public MapPos getLocation() {
        LocationManager manager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager == null ? null : manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            return location == null ? null : new MapPos(location.getLongitude(), location.getLatitude());
        } catch (SecurityException e) {
            return null;
        }
    }
}
