package org.zenvevex.belrotro.offline.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.offline.model.database.OfflineMapDao;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * DownloadManager requests for offline map packages. A package for map id N is downloaded to
 * "Download/N.zip" under the app's external files dir, as OfflineActivity does.
 */
public final class DownloadHelper {

    private DownloadHelper() {
    }

    /**
     * True when one of the downloads the database has not marked as ended is still pending or
     * running in the DownloadManager.
     */
    public static boolean isDownloadInProgress(DownloadManager downloadManager, OfflineMapDao offlineMapDao) {
        List<Long> ids = new ArrayList<>();
        for (Long id : offlineMapDao.getNotEndedDownloadIds()) {
            if (id != null && id != -1) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            return false;
        }
        long[] idArray = new long[ids.size()];
        for (int i = 0; i < idArray.length; i++) {
            idArray[i] = ids.get(i);
        }
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(idArray)
                .setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING);
        Cursor cursor = downloadManager.query(query);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes the file of that name from the download folder, if there is one.
     */
    public static void deleteFile(String fileName, Context context) {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + fileName);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * A visible download of the map's package from url into "Download/&lt;mapId&gt;.zip".
     */
    public static DownloadManager.Request createRequest(Long mapId, String name, String url, Context context) {
        return new DownloadManager.Request(Uri.parse(url))
                .setTitle(context.getString(R.string.service_offline_title) + " " + name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, mapId + ".zip")
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true);
    }
}
