package app.main.core.helper;

import android.content.Context;

import app.main.core.data.voice.SpeakerPreferences;

/**
 * Actions of the settings screens that reach beyond one stored value.
 */
public final class SettingsHelper {
    private SettingsHelper() {
    }

    /**
     * Puts the voice settings (volume, reading speed, sound mode, audio routing and the speaker)
     * back to their defaults, then runs onReset so the screen can show them again.
     */
    public static void resetSpeakerSettings(Context context, Runnable onReset) {
        SpeakerPreferences.getInstance(context).reset();
        onReset.run();
    }
}
