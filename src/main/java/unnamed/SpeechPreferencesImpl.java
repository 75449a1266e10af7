/*
 * Stores speech and audio settings in SharedPreferences. Keys come from StringCombiner.combine
 * with the group "Setting3" and a setting name. The five fixed keys are held in Lazy fields and
 * computed on first use, while per-id and per-skin keys are rebuilt on every call. Each setter
 * opens its own editor and commits with apply, which writes asynchronously, and each getter
 * supplies its own default when the key is absent.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpeechPreferencesImpl implements SpeechPreferences {
    public final SharedPreferences prefs;
    public final StringCombiner settings;

    public SpeechPreferencesImpl(@NonNull SharedPreferences prefs, @NonNull StringCombiner settings) {
        this.prefs = prefs;
        this.settings = settings;
        // The lambdas capture this but run only on the first getValue, after construction has
        // assigned settings; each key is then cached for the life of the instance.
        this.speechModeKey = LazyKt.lazy(() -> buildSpeechModeKey(this));
        this.bluetoothAudioKey = LazyKt.lazy(() -> buildBluetoothAudioKey(this));
        this.inCallAudioKey = LazyKt.lazy(() -> buildInCallAudioKey(this));
        this.soundVolumeKey = LazyKt.lazy(() -> buildSoundVolumeKey(this));
        this.soundSpeedKey = LazyKt.lazy(() -> buildSoundSpeedKey(this));
    }

    // Reads the unprefixed legacy key, not the one built through the settings combiner
    @Override
    @LegacyApi
    @NonNull
    public String getSpeechId() {
        String speechId = prefs.getString("speechId_", "");
        // getString returns the default when the key is absent, so the null check matters only if
        // the store hands back null; callers always get a non-null string.
        return speechId != null ? speechId : "";
    }

    public final Lazy speechModeKey;

    public final Lazy bluetoothAudioKey;

    public final Lazy inCallAudioKey;

    public final Lazy soundVolumeKey;

    public final Lazy soundSpeedKey;

    /**
     * The five key builders differ only in the setting name passed after the fixed group.
     */
    public static String buildSpeechModeKey(SpeechPreferencesImpl instance) {
        return instance.settings.combine("Setting3", "speechMode");
    }

    public static String buildBluetoothAudioKey(SpeechPreferencesImpl instance) {
        return instance.settings.combine("Setting3", "playAudioFromBluetooth");
    }

    public static String buildInCallAudioKey(SpeechPreferencesImpl instance) {
        return instance.settings.combine("Setting3", "playAudioInCall");
    }

    public static String buildSoundVolumeKey(SpeechPreferencesImpl instance) {
        return instance.settings.combine("Setting3", "soundVolume");
    }

    public static String buildSoundSpeedKey(SpeechPreferencesImpl instance) {
        return instance.settings.combine("Setting3", "soundSpeed");
    }

    public final String getSpeechModeKey() {
        return (String) speechModeKey.getValue();
    }

    public final String getBluetoothAudioKey() {
        return (String) bluetoothAudioKey.getValue();
    }

    public final String getInCallAudioKey() {
        return (String) inCallAudioKey.getValue();
    }

    public final String getSoundVolumeKey() {
        return (String) soundVolumeKey.getValue();
    }

    public final String getSoundSpeedKey() {
        return (String) soundSpeedKey.getValue();
    }

    public final String buildSpeechIdKey(String paramRequest) {
        // Per-id key: id "en" gives combine("Setting3", "speechId_en"). buildSpeechNameKey follows
        // the same pattern with "speechName_".
        return this.settings.combine("Setting3", "speechId_" + paramRequest);
    }
    public final String buildSpeechNameKey(String paramRequest) {
        return this.settings.combine("Setting3", "speechName_" + paramRequest);
    }

    public final String buildSkinKey(
            String keyType, String skinName) {
        // Joins keyType and skinName with an underscore, so "skinSpeech" and "night" give
        // combine("Setting3", "skinSpeech_night"); the same skin name yields a distinct key for
        // each keyType.
        return this.settings.combine("Setting3", keyType + "_" + skinName);
    }

    @Override
    public void setSoundSpeed(int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(getSoundSpeedKey(), value);
        editor.apply();
    }

    @Override
    public void setSoundVolume(int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(getSoundVolumeKey(), value);
        editor.apply();
    }

    @Override
    public int getSoundVolume() {
        // An unset value reads as the default without being written back, so the key stays absent
        // until setSoundVolume runs; here the default is 10.
        return prefs.getInt(getSoundVolumeKey(), 10);
    }

    @Override
    public boolean isPlayAudioInCall() {
        // Both audio routing flags default to true when unset.
        return prefs.getBoolean(getInCallAudioKey(), true);
    }

    @Override
    public void setPlayAudioInCall(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(getInCallAudioKey(), value);
        editor.apply();
    }

    @Override
    public boolean isPlayAudioFromBluetooth() {
        return prefs.getBoolean(getBluetoothAudioKey(), true);
    }

    @Override
    public int getSoundSpeed() {
        return prefs.getInt(getSoundSpeedKey(), 2);
    }

    @Override
    public void setSpeechMode(int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(getSpeechModeKey(), value);
        editor.apply();
    }

    @Override
    public String getSpeechName(String id) {
        String name = prefs.getString(buildSpeechNameKey(id), "");
        // An unknown id reads as an empty string rather than null.
        return name != null ? name : "";
    }

    @Override
    @NonNull
    public String getSpeechIdFor(String id) {
        String speechIdFor = prefs.getString(buildSpeechIdKey(id), "");
        return speechIdFor != null ? speechIdFor : "";
    }

    @Override
    public void setSpeechName(String name, String id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(buildSpeechNameKey(id), name);
        editor.apply();
    }

    @Override
    public void setSpeechId(String value, String id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(buildSpeechIdKey(id), value);
        editor.apply();
    }

    @Override
    @Nullable
    public String getSpeechNameBeforeSkin(String str) {
        String key = buildSkinKey("speechNameBeforeSkin", str);
        // Returns null when nothing was stored for this skin, unlike the per-id getters, which
        // fall back to an empty string.
        return prefs.getString(key, null);
    }

    @Override
    public void setSkinSpeech(@Nullable String speechName, String str) {
        String key = buildSkinKey("skinSpeech", str);
        SharedPreferences.Editor editor = prefs.edit();
        // A null name removes the key, so a later getSkinSpeech returns null instead of a stale
        // value.
        if (speechName == null) {
            editor.remove(key);
        } else {
            editor.putString(key, speechName);
        }
        editor.apply();
    }

    @Override
    public void setPlayAudioFromBluetooth(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(getBluetoothAudioKey(), value);
        editor.apply();
    }

    @Override
    public void setSpeechBeforeSkin(@Nullable String id, @Nullable String name, String skinName) {
        // Both keys go into one editor and one apply, so the id and name for a skin are updated
        // together; each null argument removes its own key independently.
        String idKey = buildSkinKey("speechIdBeforeSkin", skinName);
        String nameKey = buildSkinKey("speechNameBeforeSkin", skinName);
        SharedPreferences.Editor editor = prefs.edit();
        if (id == null) {
            editor.remove(idKey);
        } else {
            editor.putString(idKey, id);
        }
        if (name == null) {
            editor.remove(nameKey);
        } else {
            editor.putString(nameKey, name);
        }
        editor.apply();
    }

    @Override
    public int getSpeechMode() {
        return prefs.getInt(getSpeechModeKey(), 0);
    }

    @Override
    @Nullable
    public String getSkinSpeech(String skinName) {
        String key = buildSkinKey("skinSpeech", skinName);
        // Reads the key that setSkinSpeech writes, built from the same keyType and skin name.
        return prefs.getString(key, null);
    }

    @Override
    @Nullable
    public String getSpeechIdBeforeSkin(String skinName) {
        // Reads the id half of what setSpeechBeforeSkin stores; returns null when unset.
        String key = buildSkinKey("speechIdBeforeSkin", skinName);
        return prefs.getString(key, null);
    }
    /**
     * Companion holds no members; the marker constructor only delegates to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    }
}
