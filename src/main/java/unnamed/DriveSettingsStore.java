/*
 * Stores five boolean route and zone options in the SharedPreferences passed to the constructor,
 * each under its own fixed key. Every setter opens an editor, writes one key and calls apply,
 * which updates the in-memory values at once and writes to disk in the background without
 * reporting failure. Getters read the same keys and return false when a key is missing. The
 * dynamic-route getter is the exception: it returns null instead.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DriveSettingsStore implements DriveSettings {
    public static final Companion Companion = new Companion(null);
    public final SharedPreferences prefs;

    @Override
    public void setStraightRoute(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("STRAIGHT_ROUTE", value);
        // Because apply does not wait, a getter called right after a setter still sees the new
        // value from memory.
        editor.apply();
    }

    @Override
    public void setDynamicRoute(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("DYNAMIC_ROUTE", value);
        editor.apply();
    }

    public DriveSettingsStore(SharedPreferences preferences) {
        super();
        this.prefs = preferences;
    }

    @Override
    public void setTollLimitZone(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("TOLL_LIMIT_ZONE", value);
        editor.apply();
    }

    @Override
    public void setTrafficLimitZone(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("TRAFFIC_LIMIT_ZONE", value);
        editor.apply();
    }

    @Override
    public Boolean getDynamicRoute() {
        // Checking contains first lets callers tell a never-set option (null) apart from one
        // stored as false.
        return prefs.contains("DYNAMIC_ROUTE") ? prefs.getBoolean("DYNAMIC_ROUTE", false) : null;
    }

    @Override
    public boolean isTollLimitZone() {
        return prefs.getBoolean("TOLL_LIMIT_ZONE", false);
    }

    @Override
    public boolean isStraightRoute() {
        return prefs.getBoolean("STRAIGHT_ROUTE", false);
    }

    @Override
    public boolean isTrafficLimitZone() {
        return prefs.getBoolean("TRAFFIC_LIMIT_ZONE", false);
    }

    @Override
    public boolean isOodEvenLimitZone() {
        // The setter below uses the same literal key, so renaming one without the other would make
        // this getter always read the false default.
        return prefs.getBoolean("OOD_EVEN_LIMIT_ZONE", false);
    }

    @Override
    public void setOodEvenLimitZone(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("OOD_EVEN_LIMIT_ZONE", value);
        editor.apply();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
