/*
 * A WorkManager job that passes offline maps to DownloadManager one at a time. Each pass waits
 * while DownloadHelper reports a download in progress. Otherwise it takes the top paused map, or
 * if there is none the top ready map, marks it with status 2, enqueues it and records the new
 * download ID against the map. The loop returns success once nothing is left to queue, and asks
 * for a retry if its thread is interrupted while sleeping.
 */
package org.zenvevex.belrotro.offline.repository;

import android.app.DownloadManager;
import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.zenvevex.belrotro.offline.download.DownloadHelper;

import org.zenvevex.belrotro.logger.Logger;

import org.zenvevex.belrotro.offline.model.database.OfflineDatabase;
import org.zenvevex.belrotro.offline.model.database.OfflineMapDao;
import org.zenvevex.belrotro.offline.model.database.entities.OfflineMap;

public class DownloadWorker extends Worker {

    public DownloadManager downloadManager;
    public OfflineMapDao offlineMapDao;

    public DownloadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        offlineMapDao = OfflineDatabase.getInstance(context).getOfflineMapDao();
    }

    @Override
    public Result doWork() {
        while (true) {
            // Polls every 300 ms with no upper bound, so doWork stays here until the in-progress
            // check turns false.
            if (DownloadHelper.isDownloadInProgress(downloadManager, offlineMapDao)) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ex) {
                    // Restores the interrupt flag before asking WorkManager to retry.
                    Logger.logError(ex);
                    Thread.currentThread().interrupt();
                    return Result.retry();
                }
            } else {
                // Paused maps take priority over maps that are ready to download.
                OfflineMap offlineMap = offlineMapDao.getTopPausedDownload();
                if (offlineMap == null)
                    offlineMap = offlineMapDao.getTopReadyToDownload();
                if (offlineMap != null) {
                    offlineMapDao.updateMapStatus(offlineMap.getMapId(), 2);
                    // A zip file name rather than a folder, e.g. map 17 gives "17.zip". It is
                    // passed to DownloadHelper.deleteFile before the new request is built.
                    String offlineMapFolder = offlineMap.getMapId() + ".zip";
                    DownloadHelper.deleteFile(offlineMapFolder, getApplicationContext());
                    DownloadManager.Request request = DownloadHelper.createRequest(offlineMap.getMapId(), offlineMap.getName(), offlineMap.getUrl(), getApplicationContext());
                    long downloadId = downloadManager.enqueue(request);
                    // The stored ID lets DownloadCompleteReceiver find this map when its
                    // completion broadcast arrives.
                    offlineMapDao.setDownloadIdByMapId(downloadId, offlineMap.getMapId());
                    // Only ready maps are counted. A paused map left on its own therefore ends the
                    // loop. With more ready maps, the worker waits 3 s and loops, where the
                    // in-progress check holds the next map back.
                    if (offlineMapDao.countReadyToDownloads() != 0) {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException ex) {
                            Logger.logError(ex);
                            Thread.currentThread().interrupt();
                            return Result.retry();
                        }
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return Result.success();
    }

}
