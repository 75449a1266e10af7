package org.zenvevex.belrotro.utils;

import android.content.Context;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

/**
 * The map screen's display settings, read from the Setting preferences that the settings screen
 * writes: the light mode, the immersive (full-screen) navigation view and the traffic layer.
 */
public class AppSettings {

    /**
     * Map light mode. The order is that of the settings screen's options, whose index is stored
     * as "MapLightMode"; System (the device's setting) is offered from Android 10 on.
     */
    public enum LightMode {
        Auto, Day, Night, System
    }

    /**
     * Traffic shown on the map: none, one restricted zone (its lower-case name names the zone's
     * layer) or all of them.
     */
    public enum TrafficType {
        None, Traffic, OddEven, All
    }

    private final PrefsManager prefs;

    private AppSettings(Context context) {
        prefs = PrefsManager.getInstance(context);
    }

    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    /**
     * A missing or out-of-range stored index (the settings screen stores -1 for none) reads as
     * Auto.
     */
    public LightMode getLightMode() {
        int index = prefs.getInt(PrefKey.Setting, "MapLightMode", 0);
        return index >= 0 && index < LightMode.values().length ? LightMode.values()[index] : LightMode.Auto;
    }

    public boolean isImmersiveMode() {
        return prefs.getBoolean(PrefKey.Setting, "immersiveMode", false);
    }

    public boolean isTrafficEnabled() {
        return prefs.getBoolean(PrefKey.Setting, "trafficEnabled", true);
    }

    /** Shows or hides the traffic layer (the map screen's traffic button). */
    public void setTrafficEnabled(boolean enabled) {
        prefs.putBoolean(PrefKey.Setting, "trafficEnabled", enabled);
    }

    public TrafficType getTrafficType() {
        int index = prefs.getInt(PrefKey.Setting, "trafficType", TrafficType.All.ordinal());
        return index >= 0 && index < TrafficType.values().length ? TrafficType.values()[index] : TrafficType.None;
    }
}
