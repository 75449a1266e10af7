package org.zenvevex.belrotro.offline.repository;

import java.util.List;

import io.reactivex.Single;

import org.zenvevex.belrotro.offline.model.DownloadUpdate;

/**
 * Two separate keys are used here: mapId identifies the map and downloadId identifies the
 * transfer. cancelDownload takes the download ID, while removeDownloadedMapMetaData takes the map
 * ID.
 */
public interface DownloadRepository {

    /**
     * @param mapId      - id of map
     * @param downloadId - id of download
     * @return - saved status of the map
     */
    int getSavedMapStatus(long mapId, long downloadId);

    boolean hasAnyUnCompleted();

    /**
     * @param mapId        - id of map
     * @param mapFileSize  - size of map file
     * @param downloadUrl  - url of file
     * @param localpath    - local path for file
     */
    void downloadOfflineMapFile(long mapId, long mapFileSize, String downloadUrl, String localpath);

    /**
     * @param mapId - id of map
     */
    void removeDownloadedMapMetaData(long mapId);

    /**
     * Stops the transfer of the map and keeps it as paused, to be downloaded again later.
     *
     * @param mapId - id of map
     */
    void pauseDownload(long mapId);

    /**
     * @return list of download updates
     */
    Single<List<DownloadUpdate>> startListeningToDownloadUpdates();

    /**
     * @param downloadId - id of the download to cancel
     */
    void cancelDownload(long downloadId);
}
