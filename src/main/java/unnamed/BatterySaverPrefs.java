/*
 * Stores three boolean flags in the given SharedPreferences and implements FlagStore over them.
 * Each flag has a getter, a setter and a Flow, and all three use the same key and the same
 * default. isMuted, isPlaying and isBuffering read the keys BATTERY_SAVER_ACTIVE_MANUALLY,
 * BATTERY_SAVER_IS_ENABLE and BATTERY_SAVER_KEEP_ACTIVE_ON_POWER_CONNECTED_KEY. Each key string is
 * written out in three methods, so a rename must change all three, or stored values stop being
 * read.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.Flow;

public final class BatterySaverPrefs implements FlagStore {

    public static final Companion COMPANION = new Companion(null);
    public final SharedPreferences preferences;

    public BatterySaverPrefs(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override // unnamed.FlagStore
    public boolean isMuted() {
        // Returns false when the key has never been written.
        return this.preferences.getBoolean("BATTERY_SAVER_ACTIVE_MANUALLY", false);
    }

    @Override // unnamed.FlagStore
    public void setMuted(boolean muted) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("BATTERY_SAVER_ACTIVE_MANUALLY", muted);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so a getter called straight after sees the new value.
        editor.apply();
    }

    @Override // unnamed.FlagStore
    public Flow<Boolean> mutedFlow() {
        // Uses the same key and default as the getter, so the flow's first value matches isMuted
        // when nothing is stored yet.
        return PreferenceFlows.booleanFlow(this.preferences, "BATTERY_SAVER_ACTIVE_MANUALLY", false);
    }

    @Override // unnamed.FlagStore
    public boolean isPlaying() {
        // Unlike the other two flags, this one defaults to true when nothing is stored.
        return this.preferences.getBoolean("BATTERY_SAVER_IS_ENABLE", true);
    }

    @Override // unnamed.FlagStore
    public void setPlaying(boolean playing) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("BATTERY_SAVER_IS_ENABLE", playing);
        editor.apply();
    }

    @Override // unnamed.FlagStore
    public Flow<Boolean> playingFlow() {
        return PreferenceFlows.booleanFlow(this.preferences, "BATTERY_SAVER_IS_ENABLE", true);
    }

    @Override // unnamed.FlagStore
    public boolean isBuffering() {
        return this.preferences.getBoolean("BATTERY_SAVER_KEEP_ACTIVE_ON_POWER_CONNECTED_KEY", false);
    }

    @Override // unnamed.FlagStore
    public void setBuffering(boolean buffering) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("BATTERY_SAVER_KEEP_ACTIVE_ON_POWER_CONNECTED_KEY", buffering);
        editor.apply();
    }

    @Override // unnamed.FlagStore
    public Flow<Boolean> bufferingFlow() {
        return PreferenceFlows.booleanFlow(this.preferences, "BATTERY_SAVER_KEEP_ACTIVE_ON_POWER_CONNECTED_KEY", false);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
