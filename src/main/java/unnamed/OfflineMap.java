/*
 * Holds one offline map entry: a required id and status, plus an optional download id, last update
 * time, name and url, all final. equals, hashCode and toString all take in the same six fields, so
 * equal entries always share a hash code.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineMap {
    public final long mapId;
    public final Long downloadId;
    public final Long lastUpdate;
    public final String name;
    public final LegacyDownloadState status;
    public final String url;

    public OfflineMap(long mapId, Long downloadId, Long lastUpdate, String name, LegacyDownloadState status, String url) {
        this.mapId = mapId;
        this.downloadId = downloadId;
        this.lastUpdate = lastUpdate;
        this.name = name;
        this.status = status;
        this.url = url;
    }

    /**
     * Getters exist for four fields; lastUpdate and url are read through the public fields.
     */
    public final Long getDownloadId() {
        return downloadId;
    }

    public final long getMapId() {
        return mapId;
    }

    public final String getName() {
        return name;
    }

    public final LegacyDownloadState getStatus() {
        return status;
    }

    /**
     * Equal only when all six fields match. status is compared by reference, and the other
     * nullable fields go through Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OfflineMap)) return false;
        OfflineMap offlineMap = (OfflineMap) other;
        
        if (mapId != offlineMap.mapId) return false;
        if (!Intrinsics.areEqual(downloadId, offlineMap.downloadId)) return false;
        if (!Intrinsics.areEqual(lastUpdate, offlineMap.lastUpdate)) return false;
        if (!Intrinsics.areEqual(name, offlineMap.name)) return false;
        if (status != offlineMap.status) return false;
        if (!Intrinsics.areEqual(url, offlineMap.url)) return false;
        
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from Long.hashCode, which folds the high and low 32 bits of mapId, then
        // multiplies by 31 and adds each field in order; null fields add 0, but status is hashed
        // directly and so must be non-null.
        int result = Long.hashCode(mapId);
        result = result * 31 + (downloadId == null ? 0 : downloadId.hashCode());
        result = result * 31 + (lastUpdate == null ? 0 : lastUpdate.hashCode());
        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = result * 31 + status.hashCode();
        result = result * 31 + (url == null ? 0 : url.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as "null", as in OfflineMap(mapId=7, downloadId=null, ...).
        return "OfflineMap(mapId=" + mapId + ", downloadId=" + downloadId +
                ", lastUpdate=" + lastUpdate + ", name=" + name +
                ", status=" + status + ", url=" + url + ")";
    }
}
