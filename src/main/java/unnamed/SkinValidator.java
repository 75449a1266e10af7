package unnamed;

import java.io.IOException;

/**
 * Installs the voice (speaker) that a skin brings, by its id.
 */
public interface SkinValidator {

    /** Downloads and installs the voice; the returned handle stops the download. */
    SkinInstaller.Cancellable downloadMap(String mapId, Callback callback);

    /** Whether the voice is installed. */
    boolean isMapDownloaded(String mapId);

    /** Deletes an installed voice. */
    void removeOfflineMap(String mapId) throws IOException;

    /** The end of a voice install. */
    interface Callback {
        void onSuccess();

        void onFailure();
    }
}
