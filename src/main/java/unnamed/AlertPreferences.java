/*
 * Stores six on/off alert toggles in SharedPreferences, one boolean per alert type. Each key comes
 * from readSetting, which passes the fixed prefix "Setting3" and the alert name to the injected
 * StringCombiner. The six create methods wrap those calls, and the constructor hands them to
 * Lazy.of. Setters write through an editor and apply, while getters read with a default of true,
 * so an alert never set counts as enabled. Both sides go through the same get...Key accessor, so
 * the read and the write for an alert use one key.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;

// Persists which driving alerts the user has enabled.
public final class AlertPreferences implements AlertSettings {
    public static final Companion companion = new Companion(null);

    // Preference keys are built lazily from the alert names.
    public final ReadableState speedCameraKey;
    public final ReadableState trafficLightKey;
    public final ReadableState policeKey;
    public final ReadableState crashKey;
    public final ReadableState speedBumpKey;
    public final ReadableState policeRoadKey;

    public final SharedPreferences preferences;
    public final StringCombiner settingStore;

    /**
     * Assigns preferences and settingStore before building the lazy keys: the key factories
     * capture this and call readSetting, which needs settingStore set by the time any key is first
     * read.
     */
    public AlertPreferences(SharedPreferences preferences, StringCombiner str) {
        this.preferences = preferences;
        this.settingStore = str;
        speedCameraKey = Lazy.of(() -> createSpeedCameraKey(this));
        trafficLightKey = Lazy.of(() -> createTrafficLightKey(this));
        policeKey = Lazy.of(() -> createPoliceKey(this));
        crashKey = Lazy.of(() -> createCrashKey(this));
        speedBumpKey = Lazy.of(() -> createSpeedBumpKey(this));
        policeRoadKey = Lazy.of(() -> createPoliceRoadKey(this));
    }

    /**
     * One of six key factories, each a static wrapper over readSetting with its own alert name.
     * Changing the name string changes the stored key and leaves earlier saved values unread.
     */
    public static String createPoliceKey(AlertPreferences preferences) {
        return preferences.readSetting("alertPolice");
    }

    public static String createSpeedCameraKey(AlertPreferences preferences) {
        return preferences.readSetting("alertSpeedCamera");
    }

    public static String createTrafficLightKey(AlertPreferences preferences) {
        return preferences.readSetting("alertTrafficLight");
    }

    public static String createPoliceRoadKey(AlertPreferences preferences) {
        return preferences.readSetting("alertPoliceRoad");
    }

    public static String createCrashKey(AlertPreferences preferences) {
        return preferences.readSetting("alertCrash");
    }

    public static String createSpeedBumpKey(AlertPreferences preferences) {
        return preferences.readSetting("alertSpeedBump");
    }

    @Override
    public void setPoliceAlert(boolean z) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // following isPoliceAlert sees the new value. The other five setters follow the same
        // pattern.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getPoliceKey(), z);
        editor.apply();
    }

    @Override
    public boolean isPoliceAlert() {
        // Defaults to true, so before the user ever toggles this alert it reads as enabled. The
        // other getters use the same default.
        return preferences.getBoolean(getPoliceKey(), true);
    }

    @Override
    public void setSpeedCameraAlert(boolean z) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getSpeedCameraKey(), z);
        editor.apply();
    }

    @Override
    public void setCrashAlert(boolean z) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getCrashKey(), z);
        editor.apply();
    }

    @Override
    public boolean isSpeedCameraAlert() {
        return preferences.getBoolean(getSpeedCameraKey(), true);
    }

    @Override
    public void setPoliceRoadAlert(boolean z) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getPoliceRoadKey(), z);
        editor.apply();
    }

    @Override
    public boolean isTrafficLightAlert() {
        return preferences.getBoolean(getTrafficLightKey(), true);
    }

    @Override
    public void setTrafficLightAlert(boolean z) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getTrafficLightKey(), z);
        editor.apply();
    }

    @Override
    public void setSpeedBumpAlert(boolean z) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getSpeedBumpKey(), z);
        editor.apply();
    }

    @Override
    public boolean isCrashAlert() {
        return preferences.getBoolean(getCrashKey(), true);
    }

    @Override
    public boolean isSpeedBumpAlert() {
        return preferences.getBoolean(getSpeedBumpKey(), true);
    }

    @Override
    public boolean isPoliceRoadAlert() {
        return preferences.getBoolean(getPoliceRoadKey(), true);
    }

    /**
     * The result depends wholly on StringCombiner.combine with "Setting3" as the first argument,
     * so changing that prefix moves all six keys at once.
     */
    public final String readSetting(String key) {
        return settingStore.combine("Setting3", key);
    }

    /**
     * The cast relies on the lazy factory producing a String, which holds because each create
     * method returns one.
     */
    public final String getCrashKey() {
        return (String) crashKey.getValue();
    }
    public final String getPoliceKey() {
        return (String) policeKey.getValue();
    }
    public final String getPoliceRoadKey() {
        return (String) policeRoadKey.getValue();
    }
    public final String getSpeedBumpKey() {
        return (String) speedBumpKey.getValue();
    }
    public final String getSpeedCameraKey() {
        return (String) speedCameraKey.getValue();
    }
    public final String getTrafficLightKey() {
        return (String) trafficLightKey.getValue();
    }

    public static final class Companion {
        public Companion() {}
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
