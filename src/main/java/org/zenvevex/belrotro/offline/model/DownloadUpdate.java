package org.zenvevex.belrotro.offline.model;

/**
 * Where one map's download stands: its stored status code (DownloadManager's STATUS_* values, 9
 * while importing, 10 when installed) and the percent downloaded.
 */
public class DownloadUpdate {
    public final long mapId;
    public final long downloadId;
    public final int status;
    public final int progress;

    public DownloadUpdate(long mapId, long downloadId, int status, int progress) {
        this.mapId = mapId;
        this.downloadId = downloadId;
        this.status = status;
        this.progress = progress;
    }

    public long getMapId() {
        return mapId;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
