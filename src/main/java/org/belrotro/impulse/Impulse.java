/*
 * Wraps a native object that is identified by a long handle. The constructor creates it from the
 * context and the telephony service. Every other call forwards to a native method only while the
 * handle is nonzero. destroy, or close through try-with-resources, releases the native object and
 * zeroes the handle, so any later call becomes a no-op.
 */
package org.belrotro.impulse;

import android.content.Context;
import android.telephony.TelephonyManager;

import unnamed.PoiJsonBuilder;

public class Impulse implements AutoCloseable {

    static {
        // The library must be loaded before any native method below is called, so it is loaded
        // once when the class is initialised.
        System.loadLibrary("native-lib");
    }

    public long handle = 0;
    public Context context = null;

    public Impulse(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.context = context;
        handle = nativeCreate(context, telephonyManager);
    }

    public void destroy() {
        if (handle != 0) {
            nativeDestroy(handle);
            // Zeroing the handle makes a second destroy or close skip the native release, so the
            // same handle is not freed twice.
            handle = 0;
        }
    }

    @Override
    public void close() {
        destroy();
    }

    public void setConfig(String config) {
        // Once destroyed, config calls are silently ignored.
        if (handle == 0)
            return;
        nativeSetConfig(handle, config);
    }

    public void setSubConfig(long cfg, double value) {
        if (handle == 0)
            return;
        nativeSetSubConfig(handle, cfg, value);
    }

    public String setAll(PoiJsonBuilder builder) {
        if (handle == 0)
            return null;
        // A null builder sends an empty string to the native side rather than null.
        String result = "";
        if (builder != null)
            result = builder.toJson();
        return nativeSetAll(handle, result);
    }

    public String getAll(PoiJsonBuilder builder) {
        // Without a native object this returns an empty string, while setAll returns null in the
        // same case.
        if (handle == 0)
            return "";
        String input = "";
        if (builder != null)
            input = builder.toJson();
        return nativeGetAll(handle, input);
    }

    private native long nativeCreate(Context app, TelephonyManager tManager);

    private native void nativeDestroy(long nativeHandle);

    private native void nativeSetConfig(long nativeHandle, String config);

    private native void nativeSetSubConfig(long nativeHandle, long config, double value);

    private native String nativeSetAll(long nativeHandle, String input);

    private native String nativeGetAll(long nativeHandle, String input);
}
