/*
 * Reads the device's ANDROID_ID from secure settings once, at construction, and exposes it as a
 * public field.
 */
package org.zenvevex.belrotro.explore.data.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class DeviceIdentifier {
    public String androidId;
    @SuppressLint("HardwareIds")
    public DeviceIdentifier(Context context) {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
