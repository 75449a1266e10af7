package org.zenvevex.belrotro.utils;

import android.content.Context;

import org.zenvevex.belrotro.data.local.cache.PreferencesManager;

/**
 * The signed-in user's data kept on the device.
 */
public final class AccountUtils {

    private AccountUtils() {
    }

    /**
     * Drops the cached profile (SimpleProfile), so screens show the user's data again only once it
     * is fetched anew.
     */
    public static void clearUserData(Context context) {
        PreferencesManager.getInstance(context).saveProfile(null);
    }
}
