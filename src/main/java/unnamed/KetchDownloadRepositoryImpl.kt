/*
 * Keeps offline map records in a local store in step with a download queue, and hands finished
 * files to a background import job. Download requests go to a Downloader taken from the provider
 * at each call, and a matching entity is saved alongside the queue id. Most state changes then
 * call restartJobs. That starts a sync coroutine if none is active, and it replaces the coroutine
 * that watches for finished downloads. The sync coroutine writes merged queue states back to the
 * store, while downloadStatuses merges the same two sources for observers without writing. Both
 * paths use mergeStatus, so a queue report of DOWNLOADED never rolls a map back past download.
 */
package unnamed

import android.content.Context
import android.os.Environment
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import io.reactivex.Observable
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.withContext
import org.zenvevex.belrotro.offline.worker.OfflineImportWorker
import java.io.File
import java.util.concurrent.TimeUnit

class KetchDownloadRepositoryImpl(
    private val context: Context,
    private val repository: OfflineMapDao,
    private val managerProvider: Provider<Downloader>,
    dispatcher: CoroutineDispatcher
) : DownloadRepository {

    /**
     * SupervisorJob keeps one failing coroutine (sync, import watch or status write) from
     * cancelling the scope and its other coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Replaced on every restartJobs call; the previous job is cancelled first.
     */
    private var importJob: Job? = null
    /**
     * Kept as long as it is active, so at most one sync collector runs through this field.
     */
    private var dbSyncJob: Job? = null

    override val isReady: Boolean
        get() = repository.isReady

    override suspend fun cancelDownload(mapId: Long) {
        val offlineMap = withContext(Dispatchers.IO) { repository.findByMapId(mapId) }

        // A downloadId of -1 means there is no queue entry to cancel; the store keeps a Long but
        // the Downloader takes an Int.
        offlineMap?.downloadId
            ?.takeIf { it != -1L }
            ?.let { downloadId -> managerProvider.get().cancel(downloadId.toInt()) }

        // updateMapStatus only launches the write, so it may finish after deleteDataDir and the
        // restartJobs call below; restartJobs then runs a second time inside that coroutine.
        updateMapStatus(mapId, LegacyDownloadState.DOWNLOAD_CANCELED)
        OfflineMapManager(context, mapId).deleteDataDir()
        restartJobs()
    }

    override suspend fun removeDownloadedMapMetaData(mapId: Long) {
        withContext(Dispatchers.IO) {
            // A missing map or a null downloadId leaves the queue untouched.
            val downloadId = repository.findByMapId(mapId)?.downloadId ?: return@withContext
            managerProvider.get().delete(downloadId.toInt(), true)
        }
    }

    override fun restartJobs() {
        ensureDownloadStatusDbSyncRunning()
        runImportDownloadedMapsJob()
    }

    override suspend fun downloadOfflineMapFile(
        mapId: Long,
        lastUpdate: Long,
        fileName: String,
        url: String
    ) {
        val basePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
        // The path ends in a separator because the Downloader gets the directory and fileName
        // separately.
        val filePath = basePath + File.separator

        // The map id, as text, becomes the queue group, and the file name becomes the tag.
        val downloadId = managerProvider.get().enqueue(
            url = url,
            filePath = filePath,
            fileName = fileName,
            group = mapId.toString(),
            tag = fileName
        )

        val newMap = OfflineMapEntity(
            mapId = mapId,
            downloadId = downloadId.toLong(),
            lastUpdate = lastUpdate,
            filename = fileName,
            downloadState = DownloadState.QUEUED,
            downloadUrl = url
        )

        // The row is inserted before restartJobs so that the sync and import coroutines see it.
        withContext(Dispatchers.IO) { repository.insert(newMap) }
        restartJobs()
    }

    override suspend fun getOfflineMapById(mapId: Long): OfflineMap? {
        return withContext(Dispatchers.IO) {
            // Yields null both when no row exists and when the mapper returns null for the row.
            repository.findByMapId(mapId)?.let(OfflineMapMapper::toOfflineMap)
        }
    }

    /**
     * Fire and forget: returns before the write, which runs on the scope's dispatcher, then
     * restarts the jobs.
     */
    override fun updateMapStatus(mapId: Long, status: LegacyDownloadState) {
        scope.launch {
            repository.updateStatus(mapId, DownloadStateMapper.toDownloadState(status))
            restartJobs()
        }
    }

    /**
     * The shared flow is built once, on first read. Upstream stays active 5 s after the last subscriber, and
     * replay 1 hands the latest list to late subscribers.
     */
    override val downloadStatuses: Observable<List<MapStatus>> by lazy {
            val queueStatuses = managerProvider.get().observeAll()
            val mapsFlow = repository.observeAll()

            // Any emission from either source rebuilds the whole list; a map with no queue entry
            // gets a null queue status and keeps its stored state.
            queueStatuses
                .combine(mapsFlow) { statuses, entities ->
                    entities.map { offlineMap ->
                        val status = statuses.firstOrNull { it.id == offlineMap.downloadId }
                        val persistedStatus = DownloadStateMapper.toLegacyState(offlineMap.downloadState)
                        val queueStatus = status?.status?.let(DownloadStateMapper::fromQueueStatus)
                        val mergedStatus = mergeStatus(
                            current = persistedStatus,
                            incoming = queueStatus
                        )

                        // For example, a stored COMPLETE with a queue report of DOWNLOADED stays
                        // COMPLETE with progress 0; progress is only copied while the merged state
                        // is DOWNLOADING.
                        val progress = if (mergedStatus == LegacyDownloadState.DOWNLOADING && status != null) {
                            status.progress
                        } else {
                            0
                        }

                        MapStatus(offlineMap.mapId, mergedStatus, progress)
                    }
                }
                .shareIn(
                    scope = scope,
                    started = SharingStarted.WhileSubscribed(5000),
                    replay = 1
                )
                .asObservable()
        }

    override suspend fun startImportDownloadedMap(mapId: Long) {
        // Returns silently when the map or its download id is absent.
        val offlineMap = getOfflineMapById(mapId) ?: return
        val downloadId = offlineMap.downloadId ?: return
        val downloadModel = managerProvider.get().getModel(downloadId.toInt())

        // If the queue no longer has the download, the map is marked failed and no import is
        // queued; unlike the other writes, this one does not call restartJobs.
        if (downloadModel != null) {
            enqueueImportWork(downloadModel.fileName, mapId)
        } else {
            withContext(Dispatchers.IO) {
                repository.updateStatus(mapId, DownloadState.DOWNLOAD_FAILED)
            }
        }
    }

    /**
     * Not suspending: the store is read on the caller's thread. If a COMPLETED map has stored
     * lastUpdate 100 and the caller passes 200, the result is NEED_UPDATE; a null stored
     * lastUpdate counts as 0.
     */
    override fun getMapStatus(mapId: Long, lastUpdate: Long): LegacyDownloadState {
        val offlineMap = repository.getByMapId(mapId) ?: return LegacyDownloadState.NOT_DOWNLOADED
        val mapLastUpdate = offlineMap.lastUpdate ?: 0L

        if (offlineMap.downloadState == DownloadState.COMPLETED && mapLastUpdate < lastUpdate) {
            return LegacyDownloadState.NEED_UPDATE
        }

        return DownloadStateMapper.toLegacyState(offlineMap.downloadState)
    }

    override suspend fun resumeDownload(id: Int): Boolean {
        // The lookup runs on IO but the restart runs on the caller's context; false means the
        // queue has no model with this id.
        val model = withContext(Dispatchers.IO) { managerProvider.get().getModel(id) }
        model ?: return false
        managerProvider.get().restart(model.id)
        return true
    }

    private fun ensureDownloadStatusDbSyncRunning() {
        // A finished or cancelled job is replaced; an active one is left alone.
        if (dbSyncJob?.isActive == true) return

        dbSyncJob = scope.launch {
            // Rows in other states, such as COMPLETE or TRANSFERRING, are never written by this
            // coroutine.
            val syncStates = setOf(
                LegacyDownloadState.QUEUED,
                LegacyDownloadState.DOWNLOADING,
                LegacyDownloadState.DOWNLOAD_PAUSED,
                LegacyDownloadState.DOWNLOAD_FAILED,
                LegacyDownloadState.DOWNLOADED
            )

            // distinctUntilChanged keeps an unchanged filtered list from resubscribing to the
            // queue below.
            val syncableEntities = repository.observeAll().map { maps ->
                maps.filter { entity ->
                    DownloadStateMapper.toLegacyState(entity.downloadState) in syncStates
                }
            }.distinctUntilChanged()

            syncableEntities
                .flatMapLatest { entities ->
                    if (entities.isEmpty()) {
                        // With nothing to sync, the queue is not observed, and flatMapLatest drops
                        // any earlier queue subscription.
                        emptyFlow()
                    } else {
                        managerProvider.get().observeAll().map { statuses ->
                            entities to statuses
                        }
                    }
                }
                .collect { (entities, statuses) ->
                    entities.forEach { entity ->
                        val status = statuses.firstOrNull { it.id == entity.downloadId } ?: return@forEach
                        val currentLegacy = DownloadStateMapper.toLegacyState(entity.downloadState)
                        val incomingLegacy = DownloadStateMapper.fromQueueStatus(status.status)
                        val mergedStatus = mergeStatus(currentLegacy, incomingLegacy)

                        // Writes only on a real change. Each write re-emits observeAll, so
                        // identical writes would only cause extra passes.
                        if (mergedStatus != currentLegacy) {
                            repository.updateStatus(
                                mapId = entity.mapId,
                                status = DownloadStateMapper.toDownloadState(mergedStatus)
                            )
                        }
                    }
                }
        }
    }

    /**
     * Declared on a nullable receiver so the lookup result can be chained directly; it does
     * nothing for a missing row, an unmappable row or a status the mapper does not treat as
     * importable.
     */
    private fun OfflineMapEntity?.importIfCompleted(download: DownloadModel) {
        val downloadMap = this ?: return
        val offlineMap = OfflineMapMapper.toOfflineMap(downloadMap) ?: return
        if (!OfflineMapMapper.isImportable(offlineMap.status)) return
        enqueueImportWork(download.fileName, offlineMap.mapId)
    }

    private fun runImportDownloadedMapsJob() {
        importJob?.cancel()

        importJob = scope.launch {
            val hasActiveImports = withContext(Dispatchers.IO) {
                repository.getDownloading().isNotEmpty()
            }

            // The store is checked once at launch; if nothing is downloading, the job ends and
            // only a later restartJobs checks again.
            if (hasActiveImports) {
                // Every emission enqueues an import for each listed successful download; repeats
                // are absorbed by the KEEP policy in enqueueImportWork.
                managerProvider.get()
                    .observeByStatus(QueueStatus.SUCCESS)
                    .collect { downloads ->
                        downloads.forEach { download ->
                            repository.findByDownloadId(download.id).importIfCompleted(download)
                        }
                    }
            }
        }
    }

    private fun enqueueImportWork(fileName: String, mapId: Long) {
        val inputData = workDataOf(
            KEY_MAP_ID to mapId,
            KEY_FILE_NAME to fileName
        )

        // Runs expedited when quota allows, otherwise as normal work; retries back off
        // exponentially starting at 10 minutes.
        val importWork = OneTimeWorkRequest.Builder(OfflineImportWorker::class.java)
            .setInputData(inputData)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.MINUTES)
            .addTag("import_map_$fileName")
            .build()

        // With KEEP, an enqueue under a name whose work is still pending or running is ignored, so
        // two maps with the same file name share one import slot.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "import_map_$fileName",
            ExistingWorkPolicy.KEEP,
            importWork
        )
    }

    // A DOWNLOADED report from the queue must not override states reached after the download.
    private fun mergeStatus(
        current: LegacyDownloadState,
        incoming: LegacyDownloadState?
    ): LegacyDownloadState {
        // A null incoming state means the queue has no entry, so the stored state stands.
        if (incoming == null || current == incoming) return current

        return when (incoming) {
            // Queue states like these always win; for example, a stored COMPLETE with an incoming
            // QUEUED becomes QUEUED.
            LegacyDownloadState.QUEUED,
            LegacyDownloadState.DOWNLOADING,
            LegacyDownloadState.DOWNLOAD_PAUSED,
            LegacyDownloadState.DOWNLOAD_FAILED,
            LegacyDownloadState.DOWNLOAD_CANCELED -> incoming

            // For example, TRANSFERRING with an incoming DOWNLOADED stays TRANSFERRING, while
            // DOWNLOADING becomes DOWNLOADED.
            LegacyDownloadState.DOWNLOADED -> {
                if (current in listOf(
                        LegacyDownloadState.COMPLETE,
                        LegacyDownloadState.TRANSFERRING,
                        LegacyDownloadState.IMPORT_FAILED
                    )
                ) {
                    current
                } else {
                    incoming
                }
            }

            // These incoming values never replace the stored state. The when covers every
            // constant, so a new enum constant needs a branch here.
            LegacyDownloadState.NONE,
            LegacyDownloadState.NOT_DOWNLOADED,
            LegacyDownloadState.NEED_UPDATE,
            LegacyDownloadState.TRANSFERRING,
            LegacyDownloadState.COMPLETE,
            LegacyDownloadState.IMPORT_FAILED -> current
        }
    }

    companion object {
        /**
         * Input-data keys under which the import work receives the map id and file name.
         */
        private const val KEY_MAP_ID = "key_map_id"
        private const val KEY_FILE_NAME = "key_filename"
    }
}
