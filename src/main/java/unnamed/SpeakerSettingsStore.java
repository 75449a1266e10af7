package unnamed;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Keeps the selected voice in the settings file, under a key that storage builds from the
 * "Setting3" prefix, and hands it out as live data so that readers see a new choice at once.
 */
public final class SpeakerSettingsStore {
    /**
     * The voice spoken with until the user picks another: the original built-in one.
     */
    public static final String DEFAULT_SPEAKER = "Manizheh";

    public final SharedPreferences prefs;
    public final String speakerKey;
    public final MutableLiveData<SpeakerSelection> selectedSpeaker;

    public SpeakerSettingsStore(SharedPreferences prefs, StringCombiner storage) {
        this.prefs = prefs;
        this.speakerKey = storage.combine("Setting3", "speaker");
        this.selectedSpeaker = new MutableLiveData<>(read());
    }

    public LiveData<SpeakerSelection> getSelectedSpeaker() {
        return selectedSpeaker;
    }

    /**
     * Saves the chosen voice by its package name and tells the observers (from any thread).
     */
    public void setSelectedSpeaker(String name) {
        prefs.edit().putString(speakerKey, name).apply();
        selectedSpeaker.postValue(read());
    }

    public final SpeakerSelection read() {
        return new SpeakerSelection(new SpeakerSelection.Speaker(prefs.getString(speakerKey, DEFAULT_SPEAKER)));
    }
}
