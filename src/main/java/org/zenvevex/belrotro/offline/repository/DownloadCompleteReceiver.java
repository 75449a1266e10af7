/*
 * Handles a finished DownloadManager download. It finds the offline map that owns the download ID,
 * reads the download's final status, and then either installs the map or marks it with the failure
 * status. onReceive must run first, because it fills the two public fields that
 * handleDownloadComplete and getDownloadStatus read. The database and install work runs on an
 * RxJava io thread rather than the broadcast thread.
 */
package org.zenvevex.belrotro.offline.repository;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import download.OfflineMapNotifier;

import org.zenvevex.belrotro.logger.Logger;

import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.offline.model.database.OfflineDatabase;
import org.zenvevex.belrotro.offline.model.database.OfflineMapDao;

import io.reactivex.Observable;

import unnamed.OfflineMapManager;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    public DownloadManager downloadManager;
    public OfflineMapDao offlineMapDao;

    @SuppressLint("CheckResult")
    public final void handleDownloadComplete(final Context context, final long downloadId) {
		// If no map carries this download ID, no status is changed.
		Observable.fromCallable(() -> offlineMapDao.getOfflineMapByDownloadId(downloadId))
				.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(offlineMap -> {
                    if (offlineMap != null) {
                        try {
                            // Status 9 is written before unzipping and 10 after. Any other outcome
                            // gives 16, including the -1 that getDownloadStatus returns when it
                            // cannot read a status.
                            if (getDownloadStatus(downloadId) == DownloadManager.STATUS_SUCCESSFUL){
                                offlineMapDao.updateMapStatus(offlineMap.getMapId(), 9);
                                new OfflineMapManager(context, offlineMap.getMapId()).unzipAndInstall();
                                offlineMapDao.updateMapStatus(offlineMap.getMapId(), 10);
                                OfflineMapNotifier.getInstance(context).notifyMapDownloaded(offlineMap.getMapId());
                        } else {
							offlineMapDao.updateMapStatus(offlineMap.getMapId(), 16);
						}
                        } catch (Exception ex) {
                            // A throw from unzip, install, a status update or the notifier leads
                            // here and sets 16. This happens even after 10 was written if only the
                            // notifier fails.
                            Logger.logError(ex);
							offlineMapDao.updateMapStatus(offlineMap.getMapId(), 16);
                        }
                    }
                }, Logger::logError);

    }

    /**
     * Returns the COLUMN_STATUS of the single row for this ID. It returns -1 when there is no row,
     * when the column is missing or when the query throws. For example, an ID DownloadManager no
     * longer knows gives an empty cursor and so -1. The cursor is closed by try-with-resources.
     */
    public final int getDownloadStatus(final long downloadId) {
        try {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            try (Cursor cursor = downloadManager.query(query)) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if (columnIndex > -1) {
                        return cursor.getInt(columnIndex);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        return -1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        offlineMapDao = OfflineDatabase.getInstance(context).getOfflineMapDao();

        // The -1 default also covers an intent with no ID extra, and then nothing is handled.
        long downloadId = -1;
        try {
            downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        } catch (RuntimeException ex) {
            Logger.logError(ex);
        }

        if (downloadId != -1) {
            handleDownloadComplete(context, downloadId);
        }
    }
}
