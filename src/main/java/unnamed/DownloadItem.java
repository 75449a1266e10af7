package unnamed;

/**
 * One row of the offline map list: a map of the server's list with the state of its download on
 * this device. A downloadId of -1 means no download was started.
 */
public class DownloadItem {
    public final String name;
    public final long id;
    public final String url;
    public final long downloadId;
    public final boolean isIranMap;
    public final LegacyDownloadState status;
    public final String size;
    /** NEED_UPDATE when an installed map has a newer version on the server, else NONE. */
    public LegacyDownloadState updateStatus = LegacyDownloadState.NONE;

    public DownloadItem(String name, long id, String url, long downloadId, boolean isIranMap, LegacyDownloadState status, String size) {
        this.name = name;
        this.id = id;
        this.url = url;
        this.downloadId = downloadId;
        this.isIranMap = isIranMap;
        this.status = status;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public boolean isIranMap() {
        return isIranMap;
    }

    public LegacyDownloadState getStatus() {
        return status;
    }

    public String getSize() {
        return size;
    }

    public LegacyDownloadState getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(LegacyDownloadState updateStatus) {
        this.updateStatus = updateStatus;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadItem)) return false;
        DownloadItem item = (DownloadItem) other;
        return id == item.id && downloadId == item.downloadId && isIranMap == item.isIranMap
                && status == item.status && updateStatus == item.updateStatus
                && java.util.Objects.equals(name, item.name) && java.util.Objects.equals(url, item.url)
                && java.util.Objects.equals(size, item.size);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, id, url, downloadId, isIranMap, status, updateStatus, size);
    }
}
