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

    public abstract void requestLogin(Fragment fragment);

    public abstract void initialize(Context context);

    /**
     * Whether the device has no network connection now.
     */
    public abstract boolean isOffline(Context context);

    public abstract boolean isEnabled();

    public abstract boolean isLoggedIn();

    /**
     * Takes both an activity result launcher and a request code; how each is used is up to the
     * subclass.
     */
    public abstract void launchPlacePicker(Activity activity, ActivityResultLauncher<Intent> resultLauncher, boolean isFromCurrent, String title, String queryText, String centerValue, int requestCode, String placeHint);

    public abstract void launchShareIntent(Activity activity, ActivityResultLauncher<Intent> resultLauncher, String originName, String originAddress, String destinationName, AddPhotoOpenSource event);

    public abstract boolean hasPermission(Context context, String permission);

    public abstract void openSettings(Activity activity);

    /**
     * Opens a link of a place card outside the card.
     */
    public abstract void openUrl(String url);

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
     * Offers to delete the bookmark of a place; onDeleted runs once it is deleted.
     */
    public abstract void showPlaceDialog(FragmentTransaction fragmentManager, String hashId, ResultCallback11<Boolean> onDeleted);

    /**
     * Opens the working-hours editor of a place; onSent runs once the edited hours were sent.
     */
    public abstract void openWorkHours(FragmentTransaction fragmentManager, String placeHashId, ResultCallback11<Boolean> onSent);

    public abstract void showLocationCard(Fragment fragmentActivity, Coordinate4326 markerLocation, String title, String subtitle, String actionLabel);

    public abstract void showMarkerDialog(Fragment fragmentActivity, String markerId, Coordinate4326 markerLocation, int markerType, float distanceToMarkerMeters);

    public abstract void showRatingDialog(FragmentTransaction fragmentManager, String title, Coordinate4326 destination, String subtitle, ResultCallback11<Pair<Long, String>> onValue);

    /**
     * Shows the place with a button that asks for a route to it.
     */
    public abstract void openNavigation(AppCompatActivity hostActivity, String title, Coordinate4326 destination, boolean isDark);

    public abstract void showSearchSheet(FragmentManager fragmentManager, String title, String subtitle, String description, String history, int results, float scale, String hibid, boolean noResults, boolean fullScreen);

    public abstract void showPlaceDialogById(FragmentTransaction fragmentManager, long bookmarkId, ResultCallback11<Boolean> onDeleted);
}
