package unnamed;

import java.io.File;

/**
 * Downloads a skin pack to a file and checks it against its checksum.
 */
public interface SkinDownloader {

    /** Starts the download; the returned handle stops it. */
    SkinInstaller.Cancellable download(String url, String checksum, File file, Callback callback);

    /** The end of a download. */
    interface Callback {
        void onDownloaded(File file);

        void onFailure();
    }
}
