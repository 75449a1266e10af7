package unnamed;

import android.content.Context;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Connection checks for screens that need the network, and the message shown when there is none.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * @return whether there is an active network connection
     */
    public static boolean isConnected(Context context) {
        return LocaleNetworkUtils.isNetworkConnected(context);
    }

    /**
     * Like isConnected; when there is no connection and notify is set, the no-connection message
     * is shown too.
     */
    public static boolean isConnected(Context context, boolean notify) {
        boolean connected = isConnected(context);
        if (!connected && notify) {
            showNoConnection(context);
        }
        return connected;
    }

    /**
     * @return whether the app is offline, that is without a network connection
     */
    public static boolean isOffline(Context context) {
        return !isConnected(context);
    }

    public static void showNoConnection(Context context) {
        Toaster.show(context, context.getString(R.string.no_internet_connection));
    }
}
