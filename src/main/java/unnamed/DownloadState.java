package unnamed;

/**
 * The state of an offline map as it is stored; {@link DownloadStateMapper} converts it to and from
 * {@link LegacyDownloadState}.
 */
public enum DownloadState {
    NOT_DOWNLOADED,
    QUEUED,
    DOWNLOADING,
    DOWNLOAD_PAUSED,
    DOWNLOAD_FAILED,
    DOWNLOADED,
    TRANSFERRING,
    NEED_UPDATE,
    COMPLETED,
    IMPORT_FAILED,
    DOWNLOAD_CANCELED,
    NONE
}
