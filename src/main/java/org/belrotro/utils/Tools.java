/*
 * Reads device facts from Android system services: the secure Android ID, free and total RAM from
 * one ActivityManager.MemoryInfo snapshot, and whether an active network exists. The RAM readers
 * swallow any failure and report -1 instead.
 */
package org.belrotro.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class Tools {
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static long getAvailableRam(Context context) {
        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // availMem is in bytes; any exception while fetching the service or the info, such as
            // a null service, yields -1, so callers must treat negatives as unknown.
            return memoryInfo.availMem;
        } catch (Exception e) {
            return -1;
        }
    }

    public static long getTotalRam(Context context) {
        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem;
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo activeNetwork=connectivity.getActiveNetworkInfo();
            // A connection still being set up counts as connected; a null manager or no active
            // network returns false.
            if (activeNetwork!=null &&
                    activeNetwork.isConnectedOrConnecting()){
                return true;
            }
        }
        return false;
    }
}
