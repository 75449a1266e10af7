package unnamed;

/**
 * Where a download stands in the download queue, as {@link DownloadModel} reports it;
 * {@link DownloadStateMapper#fromQueueStatus} turns it into the map list's state.
 */
public enum QueueStatus {
    DEFAULT,
    QUEUED,
    STARTED,
    PROGRESS,
    SUCCESS,
    CANCELLED,
    FAILED,
    PAUSED
}
