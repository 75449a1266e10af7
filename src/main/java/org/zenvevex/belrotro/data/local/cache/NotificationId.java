/*
 * Reads and writes one string under a fixed key in a private preferences file; the read returns an
 * empty string until something is stored, and apply() saves in the background without blocking.
 */
package org.zenvevex.belrotro.data.local.cache;

import android.content.Context;

public class NotificationId {
    private static final String PREF_NAME = "org.zenvevex.belrotro.cache.v2";

    private static final String NOTIFICATION_KEY = "org.zenvevex.belrotro.NOTIFICATION_KEY";

    public static String getNotificationId(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(NOTIFICATION_KEY, "");
    }

    public static void setNotificationId(Context context, String token) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(NOTIFICATION_KEY, token).apply();
    }
}
