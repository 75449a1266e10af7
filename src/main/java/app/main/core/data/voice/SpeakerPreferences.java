package app.main.core.data.voice;

import android.content.Context;
import android.content.SharedPreferences;

import org.zenvevex.belrotro.core.BaseApplication;

import unnamed.PrefsName;
import unnamed.SpeakerSettingsStore;

/**
 * The voice settings of the speaker screen, kept in the settings file under "Setting3." keys:
 * volume (0-10), reading speed (1-4, see RecordedTtsUtil.toPlaybackSpeed), sound mode, the two
 * audio routing switches and the chosen speaker. The speaker goes through the application's
 * SpeakerSettingsStore, so the navigator's voice follows the choice at once.
 */
public final class SpeakerPreferences {
    static final String KEY_VOLUME = "Setting3.soundVolume";
    static final String KEY_READING_SPEED = "Setting3.soundSpeed";
    static final String KEY_SPEAKER_MODE = "Setting3.speechMode";
    static final String KEY_PHONE_SPEAKER = "Setting3.playAudioFromBluetooth";
    static final String KEY_PLAY_IN_CALL = "Setting3.playAudioInCall";
    static final String KEY_SPEAKER_TITLE = "Setting3.speechName";

    private static volatile SpeakerPreferences instance;

    private final SharedPreferences prefs;

    private SpeakerPreferences(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PrefsName.SETTING3.getName(), Context.MODE_PRIVATE);
    }

    public static SpeakerPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (SpeakerPreferences.class) {
                if (instance == null) {
                    instance = new SpeakerPreferences(context);
                }
            }
        }
        return instance;
    }

    public int getVolume() {
        return prefs.getInt(KEY_VOLUME, 10);
    }

    public void setVolume(int volume) {
        prefs.edit().putInt(KEY_VOLUME, volume).apply();
    }

    public int getReadingSpeed() {
        return prefs.getInt(KEY_READING_SPEED, 2);
    }

    public void setReadingSpeed(int speed) {
        prefs.edit().putInt(KEY_READING_SPEED, speed).apply();
    }

    /**
     * The index of the sound mode option (on, alerts only, off); 0 while unset.
     */
    public int getSpeakerMode() {
        return prefs.getInt(KEY_SPEAKER_MODE, 0);
    }

    public void setSpeakerMode(int mode) {
        prefs.edit().putInt(KEY_SPEAKER_MODE, mode).apply();
    }

    /**
     * Passed to TtsService as its playAudioFromBluetooth flag; on while unset.
     */
    public boolean isPhoneSpeakerEnabled() {
        return prefs.getBoolean(KEY_PHONE_SPEAKER, true);
    }

    public void setPhoneSpeakerEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_PHONE_SPEAKER, enabled).apply();
    }

    public boolean isPlayAudioInCallEnabled() {
        return prefs.getBoolean(KEY_PLAY_IN_CALL, true);
    }

    public void setPlayAudioInCallEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_PLAY_IN_CALL, enabled).apply();
    }

    /**
     * The package name of the chosen speaker, "Manizheh" until one is chosen.
     */
    public String getSpeakerPackage() {
        return speakerStore().read().getSpeaker().getName();
    }

    public void setSpeakerPackage(String packageName) {
        speakerStore().setSelectedSpeaker(packageName);
    }

    public String getSpeakerTitle() {
        return prefs.getString(KEY_SPEAKER_TITLE, "");
    }

    public void setSpeakerTitle(String title) {
        prefs.edit().putString(KEY_SPEAKER_TITLE, title).apply();
    }

    /**
     * Drops every stored value, so each getter gives its default again and the speaker is the
     * default one.
     */
    public void reset() {
        prefs.edit()
                .remove(KEY_VOLUME)
                .remove(KEY_READING_SPEED)
                .remove(KEY_SPEAKER_MODE)
                .remove(KEY_PHONE_SPEAKER)
                .remove(KEY_PLAY_IN_CALL)
                .remove(KEY_SPEAKER_TITLE)
                .apply();
        speakerStore().setSelectedSpeaker(SpeakerSettingsStore.DEFAULT_SPEAKER);
    }

    private static SpeakerSettingsStore speakerStore() {
        return BaseApplication.getAppGraph().getSettingsComponent().getSpeakerRepository();
    }
}
