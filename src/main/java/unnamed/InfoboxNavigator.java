package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.belrotro.infobox.repository.RoutingRepository;
import org.zenvevex.belrotro.incognito.IncognitoUtils;

/**
 * Process-wide holder through which the infobox (place card) module reaches the app: the map
 * screen, the infobox data, the place events, reports and the share dialog, handed over by the
 * application in setup. {@link #enabled} stays false until then, and a later setup replaces all.
 */
public final class InfoboxNavigator {

    /** Shows the share dialog for a place. */
    public interface ShareDialogOpener {
        void share(Context context, FragmentManager fragmentManager, Coordinate4326 coordinate, String title,
                   String subtitle, String deepLink, float zoomLevel, boolean flag);
    }

    /** The one instance the infobox screens call; it answers from what setup holds. */
    public static final InfoboxNavigator INSTANCE = new InfoboxNavigator();

    public static volatile boolean enabled;
    public static Context context;
    public static SettingsSource settingsSource;
    public static Settings2 settings;
    public static String deviceId;
    public static String language;
    public static String apiKey;
    public static MapFacade navigator;
    public static RoutingRepository infoboxProvider;
    public static PlaceListener placeListener;
    public static ReportNavigator reportNavigator;
    public static ShareDialogOpener sharing;
    public static AddPhotoOpenSource photoSource;

    private InfoboxNavigator() {
    }

    /**
     * Keeps what it is given and marks the module enabled.
     */
    public static void setup(Context appContext, SettingsSource source, Settings2 appSettings, String androidId,
                             String languageCode, String key, MapFacade mapNavigator, RoutingRepository provider,
                             PlaceListener listener, ReportNavigator reports, ShareDialogOpener shareDialog,
                             AddPhotoOpenSource addPhotoSource) {
        context = appContext;
        settingsSource = source;
        settings = appSettings;
        deviceId = androidId;
        language = languageCode;
        apiKey = key;
        navigator = mapNavigator;
        infoboxProvider = provider;
        placeListener = listener;
        reportNavigator = reports;
        sharing = shareDialog;
        photoSource = addPhotoSource;
        enabled = true;
    }

    /**
     * Whether a login session is active, as the map navigator reports it.
     */
    public boolean isLoggedIn() {
        return navigator.isLoggedIn();
    }

    /**
     * Whether the user may not post or like here: incognito keeps the user anonymous.
     */
    public boolean isRestricted(Context context) {
        return IncognitoUtils.isIncognitoEnabled(context);
    }

    /**
     * Asks the user to log in, through the navigator's login dialog.
     */
    public void openLogin(Activity activity) {
        navigator.openSettings(activity);
    }

    /**
     * Opens the profile of a user; viewer names the screen it was opened from.
     */
    public void openProfile(Activity activity, long userId, String viewer) {
        navigator.scheduleReminder(activity, userId, viewer);
    }

    /**
     * Opens the profile of a review's or reply's author.
     */
    public void openUserProfile(Activity activity, long userId, String viewer) {
        openProfile(activity, userId, viewer);
    }

    /**
     * Records a feedback event of the infobox screens.
     */
    public void sendFeedback(String feedback) {
        AnalyticsTracker.getInstance(context).trackEvent(feedback, null);
    }

    /**
     * Tells the open infobox screens that the user logged in since they loaded, with the local
     * broadcast "infobox-login-changed".
     */
    public static void notifyLoginChanged() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("infobox-login-changed"));
    }
}
