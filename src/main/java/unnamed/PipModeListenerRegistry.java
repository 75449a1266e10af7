package unnamed;

/**
 * Adds and removes listeners for picture-in-picture mode changes.
 */
public interface PipModeListenerRegistry {
    void addOnPictureInPictureModeChangedListener(ValueConsumer2<ConfigurationState> listener);
    void removeOnPictureInPictureModeChangedListener(ValueConsumer2<ConfigurationState> listener);
}
