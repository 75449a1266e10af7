package unnamed;

/**
 * The player flags kept in the settings: whether the player is on and whether it stops when the
 * app is left.
 */
public interface PreferenceStore {
    boolean isPlayerEnabled(boolean defaultValue);

    void setPlayerEnabled(boolean enabled);

    boolean isPlayerStopOnExit();

    void setPlayerStopOnExit(boolean stopOnExit);
}
