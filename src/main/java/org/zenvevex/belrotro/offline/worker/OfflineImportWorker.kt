/*
 * Runs an offline-map import as background work. It reads a map id and an optional zip path from
 * the input data, marks the map as transferring, shows a foreground notification, then unpacks and
 * installs the archive. The repository status ends as COMPLETE, DOWNLOAD_FAILED or IMPORT_FAILED
 * depending on the outcome. doWork wraps runImport so that a system stop is logged whatever the
 * result.
 */
package org.zenvevex.belrotro.offline.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.io.FileNotFoundException
import java.util.zip.ZipException
import org.zenvevex.belrotro.core.BaseApplication
import unnamed.LegacyDownloadState
import unnamed.Log2
import unnamed.OfflineMapManager
import unnamed.OfflineMapRepository
import unnamed.OfflineMapStore
import unnamed.OfflineNotifications
import unnamed.WorkerStopLogger

class OfflineImportWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {

    private val repository: OfflineMapRepository =
        BaseApplication.getAppGraph().dependencyGraph
            .repository()

    override suspend fun doWork(): Result {
        try {
            return runImport()
        } finally {
            // Report the stop reason when the work was stopped by the system
            if (isStopped) {
                WorkerStopLogger.log("OfflineImportWorker", stopReason)
            }
        }
    }

    private suspend fun runImport(): Result {
        val mapId = inputData.getLong(KEY_MAP_ID, INVALID_MAP_ID)
        val zipFilePath = inputData.getString(KEY_ZIP_FILE_PATH)
        // A missing id falls back to -1, so absent input fails without touching any map status.
        if (mapId == INVALID_MAP_ID) return Result.failure()

        val map = repository.getOfflineMap(mapId)
        // An id with no stored map is recorded as IMPORT_FAILED before the work fails.
        if (map == null) {
            repository.updateStatus(mapId, LegacyDownloadState.IMPORT_FAILED)
            return Result.failure()
        }

        repository.updateStatus(mapId, LegacyDownloadState.TRANSFERRING)

        // A null map name becomes an empty notification title.
        runInForeground(map.name ?: "")
        return try {
            OfflineMapManager(
                applicationContext,
                mapId,
                zipFilePath ?: mapId.toString()
            ).unzipAndInstall()
            repository.updateStatus(mapId, LegacyDownloadState.COMPLETE)
            repository.awaitDownload(mapId)
            OfflineMapStore.instance(applicationContext).deleteMap(mapId)
            Result.success()
        } catch (exception: FileNotFoundException) {
            Log2.logger.error(exception)
            downloadFailed(mapId)
            Result.success()
        } catch (exception: ZipException) {
            Log2.logger.error(exception)
            downloadFailed(mapId)
            Result.success()
        } catch (exception: Exception) {
            Log2.logger.error(exception)
            repository.updateStatus(mapId, LegacyDownloadState.IMPORT_FAILED)
            Result.failure()
        }
    }

    /**
     * WorkManager can ask for this before setForeground runs. It always uses an empty title.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo =
        createForegroundInfo(title = "")

    private fun createForegroundInfo(title: String): ForegroundInfo {
        val notification = OfflineNotifications.create(applicationContext, title)
        // On Android Q and later, the data-sync foreground service type is declared. Earlier
        // versions take no type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
            )
        } else {
            ForegroundInfo(
                NOTIFICATION_ID,
                notification,
            )
        }
    }

    private suspend fun downloadFailed(mapId: Long) {
        // awaitDownload runs before DOWNLOAD_FAILED is written, the same order the success path
        // uses for COMPLETE.
        repository.awaitDownload(mapId)
        repository.updateStatus(mapId, LegacyDownloadState.DOWNLOAD_FAILED)
    }

    private suspend fun runInForeground(title: String) {
        // A failure to enter the foreground is only logged, so the import still proceeds.
        try {
            setForeground(createForegroundInfo(title))
        } catch (exception: Exception) {
            Log2.logger.error(exception)
        }
    }

    companion object {
        private const val KEY_MAP_ID = "key_map_id"
        private const val KEY_ZIP_FILE_PATH = "key_filename"

        /**
         * Both ForegroundInfo branches use this id, so each call targets the same notification.
         */
        private const val NOTIFICATION_ID = 4556

        private const val INVALID_MAP_ID = -1L
    }
}
