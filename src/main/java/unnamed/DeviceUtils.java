/*
 * Static helpers that read device and app state from Android system services and settings, and
 * drive a few keyboard, voice and navigation actions. Several queries catch exceptions and return
 * false or -1 instead of failing. The Android ID is read from secure settings once and kept in a
 * static field for later calls. Navigation helpers check CoreService's view model and post
 * numbered MessageEvent codes on the default EventBus.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.CompassExtra;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.radioPlayer.service.RadioService;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import timber.log.Timber;

public class DeviceUtils {
    /**
     * Cached Android ID, null until the first non-null read in getCachedAndroidId. Volatile so
     * that a value written by one thread is seen by the others.
     */
    public static volatile String androidId;

    public static boolean areAnimationsEnabled(Context context) {
        if (context != null) {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // All three global scales must be non-zero; a transition scale of 0 alone makes
                // the result false. A missing setting or a null context also gives false.
                return (Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE) != 0.0f) &&
                        (Settings.Global.getFloat(contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE) != 0.0f) &&
                        (Settings.Global.getFloat(contentResolver, Settings.Global.WINDOW_ANIMATION_SCALE) != 0.0f);
            } catch (Settings.SettingNotFoundException e) {
                Timber.e(e);
                return false;
            }
        }
        return false;
    }

    public static boolean hasNfc(Context context) {
        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        // True only if an NFC manager exists and it has a default adapter; a device without NFC
        // hardware gives false.
        return (nfcManager == null || nfcManager.getDefaultAdapter() == null) ? false : true;
    }

    /**
     * Walks the fragment tree depth first and dismisses every DialogFragment it meets, allowing
     * state loss. Only added fragments have their child managers visited.
     */
    public static void dispatchFragmentCallbacks(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof androidx.fragment.app.DialogFragment) {
                ((androidx.fragment.app.DialogFragment) fragment).dismissAllowingStateLoss();
            }
            if (fragment.isAdded()) {
                dispatchFragmentCallbacks(fragment.getChildFragmentManager());
            }
        }
    }

    public static void notifyCoreServiceState(Context context) {
        // Acts only while CoreService runs without active navigation. It then posts event 50 at
        // once and event 301 about 100 ms later.
        if (isServiceRunning(context, CoreService.class) && !CoreService.coreViewModel.isNavigationRunning()) {
            EventBus.getDefault().post(new MessageEvent(50, null));
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(() -> {
                EventBus.getDefault().post(new MessageEvent(301, null));
            }, 100);
        }
    }

    public static String getAndroidId() {
        return getCachedAndroidId(BaseApplication.getAppContext());
    }

    /**
     * Reads the volatile field once into a local, so the check and the return see the same value.
     * The first call queries Settings.Secure and stores the result, and later calls ignore the
     * context. A null result is not cached, so the next call queries again.
     */
    public static String getCachedAndroidId(Context context) {
        String cached = androidId;
        if (cached == null) {
            return androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return cached;
    }

    /**
     * The per-app heap limit in megabytes from ActivityManager; any failure, such as a missing
     * service, gives -1.
     */
    public static int getMemoryClassMb(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            return activityManager.getMemoryClass();
        } catch (Exception unused) {
            return -1;
        }
    }

    /**
     * Free system memory in bytes from MemoryInfo, or -1 if the service or the query fails.
     */
    public static long getAvailableMemory(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.availMem;
        } catch (Exception unused) {
            return -1;
        }
    }

    public static String isDriverAppRunning() {
        // Without a view model or referrer, the package check gets null, so only the stored
        // preference can make this true. The answer is returned as the string true or false.
        if (CoreService.coreViewModel == null || CoreService.coreViewModel.getReferrer() == null) {
            return String.valueOf(isDriverApp(null));
        }
        return String.valueOf(isDriverApp((String) CoreService.coreViewModel.getReferrer().getValue()));
    }

    /**
     * Maps two language codes to region-qualified locales: ar becomes ar-IQ and fa becomes fa-IR.
     * Any other code, such as en, is returned unchanged, and a null language throws
     * NullPointerException.
     */
    public static String mapLanguageToLocale(String language) {
        if (!language.equals("ar")) {
            if (!language.equals("fa")) {
                return language;
            }
            return "fa-IR";
        }
        return "ar-IQ";
    }

    public static String getDeviceId(Context context) {
        return getCachedAndroidId(context);
    }

    /**
     * Total device memory in bytes from MemoryInfo, or -1 on failure.
     */
    public static long getTotalMemory(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem;
        } catch (Exception unused) {
            return -1;
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // When nothing has focus, a fresh unattached View stands in, so the token calls below have
        // a non-null view to read from.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromInputMethod(currentFocus.getWindowToken(), 1);
        // Repeats the hide request through the focused view, the decor view and the content root.
        // Each call swallows its own errors, so one failing view does not stop the rest.
        hideKeyboardForView(activity, currentFocus);
        hideKeyboardForView(activity, activity.getCurrentFocus());
        hideKeyboardForView(activity, activity.getWindow().getDecorView());
        hideKeyboardForView(activity, activity.findViewById(android.R.id.content));
    }

    /**
     * Any exception, including one from a null view, is swallowed, so callers may pass views that
     * might not exist.
     */
    public static void hideKeyboardForView(Context context, View view) {
        try {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * A compass reading is valid when it is under 4000 ms old. For example, 3999 ms gives true and
     * 4000 ms gives false. A null reading is never valid.
     */
    public static boolean isValidCompass(CompassExtra compass) {
        if (compass == null) {
            return false;
        }
        // Age is measured against the wall clock, so a timestamp in the future gives a negative
        // age and counts as valid.
        return System.currentTimeMillis() - compass.getTime() < 4000;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True when the active network is connected or connecting. A missing manager or no active
        // network gives false.
        if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public static boolean isDriverApp(String packageName) {
        try {
            // A checked preference makes any package count as a driver app. A failure reading it
            // is logged, and the package list decides instead.
            if (((AppHub) BaseApplication.getAppContext().getApplicationContext()).getComponentProvider().getStore().getPreferences().get().isChecked()) {
                return true;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        if (packageName == null) {
            return false;
        }
        // An exact, case-sensitive match against five fixed package names; the loop bound equals
        // the array length.
        String[] driverPackages = {"cab.snapp.driver", "taxi.tap30.driver", "ir.taxsee.driver", "com.snappbox.bikerapp", "com.alopeyk.courier"};
        for (int i = 0; i < 5; i++) {
            if (driverPackages[i].equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPlayServicesAvailable(Context context) {
        try {
            // Zero is ConnectionResult.SUCCESS; any other status, or an exception, gives false.
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
        } catch (Exception unused) {
            return false;
        }
    }

    public static boolean isLocationEnabled(Context context) {
        try {
            // On API 28 and newer, location switched on with the GPS provider enabled is enough.
            // Otherwise, including when that check throws, the LOCATION_MODE setting decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isLocationEnabled() && locationManager.isProviderEnabled("gps")) {
                    return true;
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        try {
            int i = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            // High accuracy and sensors only are the two modes
            // that use GPS.
            if (i == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY || i == Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
                return true;
            }
            return false;
        } catch (Exception e2) {
            // An error reading LOCATION_MODE is logged and treated as disabled.
            Timber.e(e2);
            return false;
        }
    }

    public static boolean isMockLocation(Location location) {
        // Location.isMock exists from API 31; older releases use isFromMockProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return location.isMock();
        }
        return location.isFromMockProvider();
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isServiceRunning(Context context, Class<?> cls) {
        try {
            // Only CoreService and RadioService are recognized, through their own static checks.
            // Any other class gives false, as does an exception.
            if (cls == CoreService.class) {
                return CoreService.isServiceRunning();
            }
            if (cls == RadioService.class) {
                return RadioService.isRunning();
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // A fresh View stands in when nothing has focus, so showSoftInput always receives a
        // non-null view.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.showSoftInput(currentFocus, 0);
    }

    /**
     * requestCode comes back in onActivityResult. If no recognizer handles the intent, a
     * toast is shown instead.
     */
    public static void startVoiceRecognition(Activity activity, String prompt, int requestCode) {
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        // The app language goes through mapLanguageToLocale, so fa is sent as fa-IR.
        intent.putExtra("android.speech.extra.LANGUAGE", mapLanguageToLocale(LocaleSettings.getLanguage()));
        intent.putExtra("android.speech.extra.PROMPT", prompt);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException unused) {
            Toaster.show(activity, activity.getString(StringIds.speech_recognition_unavailable));
        }
    }

    public static void restartToMainActivity(Context context, NavigatorStopReason selectedItem) {
        // Navigation stops before events 202 and 301 are posted, each carrying the stop reason as
        // a one-item list.
        NavigationController.getInstance(context).stopNavigation();
        EventBus.getDefault().post(new MessageEvent(202, Collections.singletonList(selectedItem)));
        EventBus.getDefault().post(new MessageEvent(301, java.util.Collections.singletonList(selectedItem)));
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces the flag added just above, so the intent keeps only NEW_TASK and
        // CLEAR_TASK. The current task is cleared and MainActivity starts as its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
