/*
 * Reads and writes map layer on/off flags as booleans in the given SharedPreferences. Fixed layers
 * each use one constant key. Dynamic layers use a key built from an integer id. Getters supply a
 * default when the key is absent, and setters write through an editor with apply().
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MapLayerPreferences {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by all accessors. Every read and write goes to this one preferences file, so any
     * other code using the same keys sees the same values.
     */
    public final SharedPreferences preferences;

    public MapLayerPreferences(SharedPreferences sharedPreferences) {
        super();
        this.preferences = sharedPreferences;
    }
    /**
     * The key is the prefix plus the decimal id, e.g. id 7 gives "LAYER_DYNAMIC_7" and id -3 gives
     * "LAYER_DYNAMIC_-3". The caller's default is returned only when that key is absent.
     */
    public boolean getDynamicLayer(int layerId, boolean defaultValue) {
        return this.preferences.getBoolean("LAYER_DYNAMIC_" + layerId, defaultValue);
    }

    /**
     * Tells an unset layer apart from one explicitly stored as false, which getDynamicLayer alone
     * cannot do.
     */
    public boolean hasDynamicLayer(int layerId) {
        return this.preferences.contains("LAYER_DYNAMIC_" + layerId);
    }

    public void set3dLayer(boolean enabled) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("LAYER_3D", enabled);
        // apply() updates the in-memory values at once and persists to disk asynchronously, so an
        // immediate read returns the new value.
        editor.apply();
    }

    public boolean isAirPollutionLayer() {
        return this.preferences.getBoolean("LAYER_AIR_POLLUTION", false);
    }

    public boolean isMetroLayer() {
        return this.preferences.getBoolean("LAYER_METRO", false);
    }

    public boolean isSatelliteLayer() {
        return this.preferences.getBoolean("LAYER_SATELLITE", false);
    }

    public boolean isTrafficLayer() {
        // Traffic is the only layer here that defaults to on when never set; the others default to
        // off.
        return this.preferences.getBoolean("LAYER_TRAFFIC", true);
    }

    public void setAirPollutionLayer(boolean enabled) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("LAYER_AIR_POLLUTION", enabled);
        editor.apply();
    }

    public void setDynamicLayer(int layerId, boolean enabled) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("LAYER_DYNAMIC_" + layerId, enabled);
        editor.apply();
    }

    public void setMetroLayer(boolean enabled) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("LAYER_METRO", enabled);
        editor.apply();
    }

    public void setSatelliteLayer(boolean enabled) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("LAYER_SATELLITE", enabled);
        editor.apply();
    }

    public void setTrafficLayer(boolean enabled) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("LAYER_TRAFFIC", enabled);
        editor.apply();
    }

    public boolean is3dLayer() {
        return this.preferences.getBoolean("LAYER_3D", false);
    }

    public boolean isPersonalPointLayer() {
        return this.preferences.getBoolean("LAYER_PERSONAL_POINT", false);
    }

    public void setPersonalPointLayer(boolean enabled) {
        this.preferences.edit().putBoolean("LAYER_PERSONAL_POINT", enabled).apply();
    }

    public boolean isStreetViewLayer() {
        return this.preferences.getBoolean("LAYER_STREET_VIEW", false);
    }

    public void setStreetViewLayer(boolean enabled) {
        this.preferences.edit().putBoolean("LAYER_STREET_VIEW", enabled).apply();
    }
    /**
     * Has no members; it exists only as an instance to match the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
            super();
        }
    }
}
