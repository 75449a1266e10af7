package unnamed;

/**
 * The state of one offline map as the map list shows it, from not downloaded through queued,
 * downloading and transferring to complete, plus the paused, failed and cancelled outcomes.
 * DownloadStateMapper converts it to and from the stored DownloadState.
 */
public enum LegacyDownloadState {
    NOT_DOWNLOADED,
    QUEUED,
    DOWNLOADING,
    DOWNLOAD_PAUSED,
    DOWNLOAD_FAILED,
    DOWNLOADED,
    TRANSFERRING,
    NEED_UPDATE,
    COMPLETE,
    IMPORT_FAILED,
    DOWNLOAD_CANCELED,
    NONE
}
