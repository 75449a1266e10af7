package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import org.zenvevex.gamification.Gamification;
import org.zenvevex.map.android.view.wrapper.MapView;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Process-wide holder through which the places module (add photo, add comment) reaches the app:
 * its settings and network, and the screens it opens through the callbacks the application gives
 * in open. Every field stays null until open runs, and a later open replaces them all.
 */
public final class PlacesNavigator {

    /** Handles a place the user picked or added. */
    public interface Callback {
        /** Opens the add-point screen for the place, its result coming back through the launcher. */
        void onPlaceSelected(Activity activity, ActivityResultLauncher<Intent> launcher, String name, String hash, Double lat, Double lon);

        /** Opens the add-point screen for the place. */
        void onPlaceChosen(Activity activity, String name, String hash, Double lat, Double lon);
    }

    /** Wraps a context in the app's locale. */
    public interface LocaleWrapper {
        Context wrap(Context context);
    }

    /** Tells whether a user is logged in. */
    public interface LoginCheck {
        boolean isLoggedIn();
    }

    /** Opens the login screen. */
    public interface LoginOpener {
        void open(Activity activity);
    }

    /** Opens a user's profile. */
    public interface ProfileOpener {
        void open(Context context, long userId);
    }

    /** Opens the place picker; the request code tells which flow asks. */
    public interface PoiPicker {
        void open(Context context, ActivityResultLauncher<Intent> launcher, int requestCode);
    }

    public static Context appContext;
    public static SettingsSource settingsSource;
    public static Settings2 settings;
    public static boolean offline;
    public static String appId;
    public static LocaleWrapper localeWrapper;
    public static Callback callback;
    public static LoginCheck loginCheck;
    public static DefaultSearchCallbacks search;
    public static LoginOpener loginOpener;
    public static ProfileOpener profileOpener;
    public static PoiPicker poiPicker;

    private PlacesNavigator() {
    }

    /**
     * Keeps what it is given; the module's screens then open each other through these.
     */
    public static void open(Context context, SettingsSource source, Settings2 appSettings, boolean isOffline,
                            String applicationId, LocaleWrapper locale, Callback placeCallback, LoginCheck login,
                            DefaultSearchCallbacks searchCallbacks, LoginOpener openLogin, ProfileOpener openProfile,
                            PoiPicker picker) {
        appContext = context;
        settingsSource = source;
        settings = appSettings;
        offline = isOffline;
        appId = applicationId;
        localeWrapper = locale;
        callback = placeCallback;
        loginCheck = login;
        search = searchCallbacks;
        loginOpener = openLogin;
        profileOpener = openProfile;
        poiPicker = picker;
        // The gamification screens (add photo and its uploads, add comment, likers) read their
        // APIs and callbacks from Gamification; they use the app's client and base URL. Nothing
        // there asks for a login dialog or an event logger.
        Retrofit retrofit = appSettings.network().serviceLocator().get();
        Gamification.initialize(context, (OkHttpClient) retrofit.callFactory(), MapView.BASEPROJECTION,
                retrofit.baseUrl().toString(), false, false, applicationId, locale::wrap,
                new Gamification.OpenAddPointCallback() {
                    @Override
                    public void openAddPointActivity(Activity activity, String name, String hash, Double lat, Double lng) {
                        placeCallback.onPlaceChosen(activity, name, hash, lat, lng);
                    }

                    @Override
                    public void openAddPointActivity(Activity activity, ActivityResultLauncher<Intent> launcher,
                                                     String name, String hash, Double lat, Double lng) {
                        placeCallback.onPlaceSelected(activity, launcher, name, hash, lat, lng);
                    }
                },
                login::isLoggedIn, null, openLogin::open,
                (activity, userId) -> openProfile.open(activity, userId), picker::open, null);
    }
}
