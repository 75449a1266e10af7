package org.zenvevex.belrotro.incognito;

import android.app.Activity;
import android.content.Context;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.AppToast;

/**
 * The incognito state, kept in the Setting preferences. While it is on, the app keeps no history
 * and sends no personal data; it stays on until the user turns it off.
 */
public final class IncognitoUtils {

    private static final String KEY_INCOGNITO = "incognito";

    private IncognitoUtils() {
    }

    public static boolean isIncognitoEnabled(Context context) {
        return PrefsManager.getInstance(context).getBoolean(PrefKey.Setting, KEY_INCOGNITO, false);
    }

    public static void enableIncognito(Context context) {
        PrefsManager.getInstance(context).putBoolean(PrefKey.Setting, KEY_INCOGNITO, true);
    }

    public static void turnOffIncognito(Context context) {
        PrefsManager.getInstance(context).putBoolean(PrefKey.Setting, KEY_INCOGNITO, false);
    }

    /**
     * Tells the user that the action they chose is not available while incognito is on.
     */
    public static void showIncognitoMessage(Activity activity) {
        AppToast.show(activity, activity.getString(R.string.incognitoActive));
    }
}
