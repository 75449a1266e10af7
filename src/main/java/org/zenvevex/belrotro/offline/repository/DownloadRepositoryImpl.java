package org.zenvevex.belrotro.offline.repository;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

import org.zenvevex.belrotro.offline.download.DownloadHelper;
import org.zenvevex.belrotro.offline.model.DownloadUpdate;
import org.zenvevex.belrotro.offline.model.database.OfflineDatabase;
import org.zenvevex.belrotro.offline.model.database.OfflineMapDao;
import org.zenvevex.belrotro.offline.model.database.entities.OfflineMap;

/**
 * Offline map downloads through the system DownloadManager: each map is a row of the offline
 * database, and {@link DownloadWorker} starts the queued rows one at a time.
 */
public class DownloadRepositoryImpl implements DownloadRepository {
    /** Status codes of the rows, as DownloadWorker and DownloadCompleteReceiver write them. */
    public static final int STATUS_QUEUED = 1;
    public static final int STATUS_PAUSED = 4;

    public final Context context;
    public final OfflineMapDao dao;
    public final DownloadManager downloadManager;

    public DownloadRepositoryImpl(Context context) {
        this.context = context.getApplicationContext();
        this.dao = OfflineDatabase.getInstance(this.context).getOfflineMapDao();
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public int getSavedMapStatus(long mapId, long downloadId) {
        OfflineMap map = dao.getOfflineMapById(mapId);
        if (map == null && downloadId != -1) map = dao.getOfflineMapByDownloadId(downloadId);
        return map == null || map.getStatus() == null ? 0 : map.getStatus();
    }

    @Override
    public boolean hasAnyUnCompleted() {
        return dao.hasAnyUnCompleted();
    }

    @Override
    public void downloadOfflineMapFile(long mapId, long mapFileSize, String downloadUrl, String localpath) {
        OfflineMap map = new OfflineMap(mapId);
        map.setDownloadId(-1L);
        map.setName(localpath);
        map.setUrl(downloadUrl);
        map.setStatus(STATUS_QUEUED);
        map.setLastTryDate(System.currentTimeMillis());
        dao.insertOfflineMap(map);
        // The worker takes the queued rows one after another; appending runs it again after a
        // run that is ending.
        WorkManager.getInstance(context).enqueueUniqueWork("offline_map_download",
                ExistingWorkPolicy.APPEND_OR_REPLACE, OneTimeWorkRequest.from(DownloadWorker.class));
    }

    @Override
    public void removeDownloadedMapMetaData(long mapId) {
        Long downloadId = dao.getDownloadIdByMapId(mapId);
        if (downloadId != null && downloadId != -1 && downloadManager != null) downloadManager.remove(downloadId);
        dao.deleteOfflineMapById(mapId);
        DownloadHelper.deleteFile(mapId + ".zip", context);
    }

    /** Stops the transfer and keeps the row as paused; DownloadWorker starts it again first. */
    @Override
    public void pauseDownload(long mapId) {
        Long downloadId = dao.getDownloadIdByMapId(mapId);
        if (downloadId != null && downloadId != -1 && downloadManager != null) downloadManager.remove(downloadId);
        dao.updateMapStatus(mapId, STATUS_PAUSED);
    }

    @Override
    public Single<List<DownloadUpdate>> startListeningToDownloadUpdates() {
        return Single.fromCallable(() -> {
            List<DownloadUpdate> updates = new ArrayList<>();
            for (OfflineMap map : dao.getAllDownloads()) {
                long downloadId = map.getDownloadId() == null ? -1 : map.getDownloadId();
                int status = map.getStatus() == null ? 0 : map.getStatus();
                updates.add(new DownloadUpdate(map.getMapId(), downloadId, status, progressOf(downloadId)));
            }
            return updates;
        });
    }

    @Override
    public void cancelDownload(long downloadId) {
        if (downloadId == -1) return;
        if (downloadManager != null) downloadManager.remove(downloadId);
        Long mapId = dao.getMapIdByDownloadId(downloadId);
        if (mapId != null) {
            dao.deleteOfflineMapById(mapId);
            DownloadHelper.deleteFile(mapId + ".zip", context);
        }
    }

    /** Percent of the download done, 0 when DownloadManager doesn't know it or its size. */
    public final int progressOf(long downloadId) {
        if (downloadId == -1 || downloadManager == null) return 0;
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) return 0;
        try {
            if (!cursor.moveToFirst()) return 0;
            long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            return total > 0 ? (int) (done * 100 / total) : 0;
        } finally {
            cursor.close();
        }
    }
}
