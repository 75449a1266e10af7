package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import org.belrotro.infobox.model.InfoboxRoutingType;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Every member is abstract; availability, initialization, permission checks, dialogs and launches
 * are all supplied by a subclass.
 */
public abstract class MapFacade {
    public abstract void dismissAllDialogs(Fragment dialog);

    public abstract void dismissDialog(Fragment dialog);

    public abstract void initialize(Context context);

    /**
     * isAvailable takes a Context, while isEnabled and isInitialized take no arguments.
     */
    public abstract boolean isAvailable(Context context);

    public abstract boolean isEnabled();

    public abstract boolean isInitialized();

    /**
     * Takes both an activity result launcher and a request code; how each is used is up to the
     * subclass.
     */
    public abstract void launchPlacePicker(Activity activity, ActivityResultLauncher<Intent> resultLauncher, boolean isFromCurrent, String title, String queryText, String centerValue, int requestCode, String placeHint);

    public abstract void launchShareIntent(Activity activity, ActivityResultLauncher<Intent> resultLauncher, String originName, String originAddress, String destinationName, AnalyticsEvent2 event);

    public abstract boolean hasPermission(Context context, String permission);

    public abstract void openSettings(Activity activity);

    public abstract void preload(Context context);

    public abstract void scheduleReminder(Activity activity, long timeMillis, String eventId);

    /**
     * Turns a transport mode into an int status whose meaning the subclass defines.
     */
    public abstract int resolveStatus(InfoboxRoutingType travelMode);

    /**
     * travelMode is an int here, unlike the InfoboxRoutingType taken by resolveStatus.
     */
    public abstract void sendRouteEvent(Coordinate4326 originLocation, Coordinate4326 destination, boolean isRouting, int travelMode, String destinationName, String destinationAddress, String originName, String originAddress);

    public abstract void setDeviceId(String deviceId);

    public abstract void setUserId(String id);

    /**
     * The callback receives the user's answer as a Boolean; when it is invoked depends on the
     * subclass.
     */
    public abstract void showConfirmDialog(FragmentTransaction fragmentManager, String message, ResultCallback11<Boolean> onConfirmed);

    public abstract void showConsentDialog(FragmentTransaction fragmentManager, String message, ResultCallback11<Boolean> onConsent);

    public abstract void showLocationCard(Fragment fragmentActivity, Coordinate4326 markerLocation, String title, String subtitle, String actionLabel);

    public abstract void showMarkerDialog(Fragment fragmentActivity, String markerId, Coordinate4326 markerLocation, int markerType, float distanceToMarkerMeters);

    public abstract void showRatingDialog(FragmentTransaction fragmentManager, String title, Coordinate4326 destination, String subtitle, ResultCallback11<Pair<Long, String>> onValue);

    public abstract void showRoutePreview(AppCompatActivity hostActivity, String title, Coordinate4326 origin, boolean isOverview);

    public abstract void showSearchSheet(FragmentManager fragmentManager, String title, String subtitle, String description, String history, int results, float scale, String hibid, boolean noResults, boolean fullScreen);

    public abstract void showTimeoutDialog(FragmentTransaction fragmentManager, long timeoutDurationMillis, ResultCallback11<Boolean> onTimeout);
}
