/*
 * Converts between the current download-state enum, its legacy counterpart and queue statuses.
 * Each conversion is a switch that maps one constant to one constant. Unmatched values reach a
 * default branch that calls Stubs.fail() and returns null if that call returns.
 */
package unnamed;

public final class DownloadStateMapper {
    /**
     * A null argument throws NullPointerException when the enum switch reads its ordinal. It never
     * reaches the default branch.
     */
    public static final DownloadState toDownloadState(LegacyDownloadState legacy) {
        switch (legacy) {
            case NOT_DOWNLOADED:
                return DownloadState.NOT_DOWNLOADED;
            case QUEUED:
                return DownloadState.QUEUED;
            case DOWNLOADING:
                return DownloadState.DOWNLOADING;
            case DOWNLOAD_PAUSED:
                return DownloadState.DOWNLOAD_PAUSED;
            case DOWNLOAD_FAILED:
                return DownloadState.DOWNLOAD_FAILED;
            case DOWNLOADED:
                return DownloadState.DOWNLOADED;
            case TRANSFERRING:
                return DownloadState.TRANSFERRING;
            case NEED_UPDATE:
                return DownloadState.NEED_UPDATE;
            case COMPLETE:
                // The names differ here: legacy COMPLETE becomes COMPLETED.
                return DownloadState.COMPLETED;
            case IMPORT_FAILED:
                return DownloadState.IMPORT_FAILED;
            case DOWNLOAD_CANCELED:
                return DownloadState.DOWNLOAD_CANCELED;
            case NONE:
                return DownloadState.NONE;
            // Reached only by constants without a case above. Adding a legacy constant needs a
            // matching case here.
            default:
                Stubs.fail();
                return null;
        }
    }

    public static final LegacyDownloadState toLegacyState(DownloadState source) {
        switch (source) {
            case NOT_DOWNLOADED:
                return LegacyDownloadState.NOT_DOWNLOADED;
            case IMPORT_FAILED:
                return LegacyDownloadState.IMPORT_FAILED;
            case QUEUED:
                return LegacyDownloadState.QUEUED;
            case DOWNLOADING:
                return LegacyDownloadState.DOWNLOADING;
            case DOWNLOAD_PAUSED:
                return LegacyDownloadState.DOWNLOAD_PAUSED;
            case COMPLETED:
                return LegacyDownloadState.COMPLETE;
            case DOWNLOADED:
                return LegacyDownloadState.DOWNLOADED;
            case TRANSFERRING:
                return LegacyDownloadState.TRANSFERRING;
            case NEED_UPDATE:
                return LegacyDownloadState.NEED_UPDATE;
            case NONE:
                return LegacyDownloadState.NONE;
            case DOWNLOAD_CANCELED:
                return LegacyDownloadState.DOWNLOAD_CANCELED;
            case DOWNLOAD_FAILED:
                return LegacyDownloadState.DOWNLOAD_FAILED;
            default:
                Stubs.fail();
                return null;
        }
    }

    /**
     * This mapping is lossy. Both PROGRESS and STARTED become DOWNLOADING, so the original queue
     * status cannot be recovered. DEFAULT maps to NOT_DOWNLOADED and SUCCESS to DOWNLOADED, not
     * COMPLETE.
     */
    public static final LegacyDownloadState fromQueueStatus(QueueStatus status) {
        switch (status) {
            case DEFAULT:
                return LegacyDownloadState.NOT_DOWNLOADED;
            case PROGRESS:
                return LegacyDownloadState.DOWNLOADING;
            case CANCELLED:
                return LegacyDownloadState.DOWNLOAD_CANCELED;
            case STARTED:
                return LegacyDownloadState.DOWNLOADING;
            case PAUSED:
                return LegacyDownloadState.DOWNLOAD_PAUSED;
            case SUCCESS:
                return LegacyDownloadState.DOWNLOADED;
            case QUEUED:
                return LegacyDownloadState.QUEUED;
            case FAILED:
                return LegacyDownloadState.DOWNLOAD_FAILED;
            // Any queue status added later without a case lands here.
            default:
                Stubs.fail();
                return null;
        }
    }
}
