package unnamed;

/**
 * The settings part of the application graph: the stores of the radio player's and the voice's
 * settings, for the classes that read them outside the settings screens.
 */
public interface SettingsComponent {
    /**
     * Whether the radio player is on and whether it stops when the app is left.
     */
    PreferenceStore getPlayerSettings();

    /**
     * The voice the navigator speaks with.
     */
    SpeakerSettingsStore getSpeakerRepository();
}
