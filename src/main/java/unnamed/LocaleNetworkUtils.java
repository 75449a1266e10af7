package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Locale;

public class LocaleNetworkUtils {

    /**
     * @param context Android context
     * @return the active locale
     */
    public static Locale getLocale(Context context) {
        // From API 24, the configuration holds a locale list and entry 0 is the primary one. Older
        // releases only have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    /**
     * @param context Android context
     * @return whether the active locale is Arabic
     */
    public static boolean isArabic(Context context) {
        Locale locale = getLocale(context);
        // Only the language code is compared, so any Arabic region variant counts as Arabic.
        return locale != null && locale.getLanguage() != null && locale.getLanguage().equals("ar");
    }

    /**
     * @param context Android context
     * @return whether we have an active network connection
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        // No connectivity service or no active network counts as offline. A network still
        // connecting counts as connected.
        if (connMgr != null && ((networkInfo = connMgr.getActiveNetworkInfo()) != null))
            return networkInfo.isConnectedOrConnecting();
        return false;
    }

}
