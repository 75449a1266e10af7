package unnamed;

/**
 * Adds and removes listeners for picture-in-picture mode changes.
 */
public interface PipModeListenerRegistry {
    void addOnPictureInPictureModeChangedListener(ValueConsumer<ConfigurationState> listener);
    void removeOnPictureInPictureModeChangedListener(ValueConsumer<ConfigurationState> listener);
}
