package unnamed;

/**
 * The settings part of the application graph: the stores of the radio player's, the voice's, the
 * battery saver's and the route options' settings.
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

    /**
     * The battery saver's switches, as its settings screen shows them.
     */
    FlagStore getBatterySaverSettings();

    /**
     * The route options: the dynamic route and the zones and roads to avoid.
     */
    DriveSettings getRouteSettings();
}
