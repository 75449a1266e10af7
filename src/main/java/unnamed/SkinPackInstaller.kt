/*
 * Installs a requested skin pack by running its steps in order: fetch the pack file if its current
 * version is not stored, fetch the speaker map if one is named and missing, then commit the
 * pending pack, report success and prune other versions. Each step ends in a downloader or
 * validator callback that relaunches on the object's own IO scope and calls start again, so
 * callbacks drive progress rather than a loop. A separate background update fetches the pending
 * version of an already installed pack and commits it without any caller callback. Both paths hand
 * finished downloads to installPack, which shares one mutex with version pruning so that a store
 * check and the move or removal that follows it do not interleave. A new install cancels any
 * running update first.
 */
package unnamed

import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Downloads skin packs with [SkinDownloader], stores them in [SkinCatalog] and
 * installs their speakers with [SkinValidator].
 *
 * Callbacks run in scopes on [ioContext]; storage work is switched to [mainContext].
 */
class SkinPackInstaller(
    private val packStore: SkinPackStore,
    private val fileStore: SkinCatalog,
    private val downloader: SkinDownloader,
    private val speakerInstaller: SkinValidator,
    private val ioContext: CoroutineContext,
    private val mainContext: CoroutineContext
) : SkinInstaller {

    /**
     * Used only to launch version pruning; SupervisorJob keeps one failed launch from cancelling
     * the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioContext)

    /**
     * Held around each store check-and-move and each removal of other versions, so pruning cannot
     * run between a version check and the move it decides.
     */
    private val mutex = Mutex()

    /**
     * Set only by checkPendingUpdate and cleared by the update itself through clearIfCurrent;
     * while non-null it blocks a second update from starting.
     */
    private var currentUpdate: Update? = null

    override fun install(id: String, callback: SkinInstaller.Callback): SkinInstaller.Cancellable {
        // A requested install takes priority: the background update is cancelled, and its cancel
        // also clears currentUpdate through clearIfCurrent.
        currentUpdate?.cancel()
        val entry = packStore.findById(id)
        // An unknown id fails at once, on the caller's thread, before any Installation is built.
        if (entry == null) {
            callback.onFailure()
            // Return a no-op handle.
            return object : SkinInstaller.Cancellable {
                override fun cancel() {
                    // The install was already rejected.
                }
            }
        }
        // The returned Installation is also the caller's cancel handle for every phase it starts.
        val installation = Installation(entry, callback)
        installation.start()
        return installation
    }

    /**
     * Deletes stored files of the pack's versions other than its current one.
     */
    private fun deleteOtherVersions(pack: SkinConfig) {
        // This runs on mainContext but as a child of the installer-wide scope, so cancelling an
        // Installation or Update does not stop pruning that has already been launched.
        scope.launch(mainContext) {
            try {
                mutex.withLock {
                    fileStore.removeOtherVersions(pack.id, pack.pack.version)
                }
            } catch (e: Exception) {
                // A failed removal is only logged, because both callers have already committed the
                // new version by the time they prune.
                Timber.d(e)
            }
        }
    }

    /**
     * Returns true both when the file was moved in and when the same version was already stored;
     * it returns false only when staging or the move threw.
     */
    private suspend fun installPack(pack: SkinConfig, downloadedFile: File): Boolean {
        return withContext(mainContext) {
            var stagingFile: File? = null
            try {
                // Staging happens outside the mutex; only the stored-version check and the move
                // are locked together.
                stagingFile = fileStore.stagingFor(downloadedFile)
                mutex.withLock {
                    // If this version is already stored, drop the staged file;
                    // otherwise move it into place.
                    if (fileStore.isDownloaded(pack.id, pack.pack.version)) {
                        stagingFile.delete()
                    } else {
                        fileStore.moveInto(pack.id, pack.pack.version, stagingFile)
                    }
                }
                // For example, if this id's version was stored by another path while downloading,
                // the staged copy is deleted and the result is still true.
                true
            } catch (e: Exception) {
                // Remove the staged and downloaded files.
                Timber.d(e)
                // stagingFile is still null if stagingFor itself threw, so only the downloaded
                // file is removed in that case.
                stagingFile?.delete()
                downloadedFile.delete()
                false
            }
        }
    }

    /**
     * Starts a background update when the pending pack is installed but its
     * pending version is not stored yet.
     */
    fun checkPendingUpdate() {
        // Only one update runs at a time; an existing one makes this call a no-op.
        if (currentUpdate == null) {
            val pending = packStore.pending()
            // All three conditions must hold: a pending pack exists, some version of it is
            // installed, and its pending version is not stored yet. A first-time install is left
            // to install().
            if (pending != null &&
                fileStore.installedVersion(pending.id) != null &&
                !fileStore.isDownloaded(pending.id, pending.pack.version)
            ) {
                val update = Update(pending)
                // The update is registered before it starts so that an immediate failure or
                // missing URL can clear it through clearIfCurrent.
                currentUpdate = update
                update.startDownload()
            }
        }
    }


    /**
     * Background update for the pending pack: it downloads, moves the file into the store and
     * commits, and it reports nothing to any caller on failure.
     */
    private inner class Update(private val pack: SkinConfig) : SkinInstaller.Cancellable {

        private val scope = CoroutineScope(SupervisorJob() + ioContext)

        /**
         * Set by cancel and read inside the download callbacks, which the downloader can still
         * invoke after this scope is cancelled.
         */
        private var cancelled = false

        private var currentJob: SkinInstaller.Cancellable? = null

        /**
         * Clearing currentUpdate here lets a later checkPendingUpdate start a fresh update.
         */
        override fun cancel() {
            cancelled = true
            scope.cancel()
            currentJob?.cancel()
            clearIfCurrent()
        }

        fun startDownload() {
            val url = pack.pack.url
            if (url == null) {
                // A pack without a download source has nothing to update.
                cancel()
                return
            }
            // The target path is keyed by id and version, so repeated attempts for one version
            // write to the same file.
            val file = fileStore.fileFor(pack.id, pack.pack.version)
            currentJob = downloader.download(
                url, pack.pack.checksum, file,
                object : SkinDownloader.Callback {
                    override fun onFailure() {
                        // A failed download simply cancels this update, which frees currentUpdate
                        // for a later check.
                        scope.launch { cancel() }
                    }

                    override fun onDownloaded(file: File) {
                        // A cancelled update discards the file directly, since a block launched on
                        // the cancelled scope would never run.
                        if (cancelled) {
                            file.delete()
                            return
                        }
                        scope.launch {
                            // Checked again because cancel may run between the launch and this
                            // block.
                            if (cancelled) {
                                file.delete()
                            } else {
                                applyDownloaded(file)
                            }
                        }
                    }
                }
            )
        }

        /**
         * Apply an already-downloaded file as the new active version.
         */
        private fun applyDownloaded(file: File) {
            // The pending pack is reread because it may have changed during the download; only the
            // id is compared, not the version.
            val current = packStore.pending()
            if (current?.id != pack.id) {
                // The pending pack is no longer this one.
                file.delete()
                clearIfCurrent()
                return
            }
            scope.launch {
                val installed = installPack(pack, file)
                // Cleared before the commit whether or not the move worked, so a failed install
                // lets a later check retry.
                clearIfCurrent()
                // A cancel that arrives during installPack leaves the file moved in but skips the
                // commit and pruning.
                if (installed && !cancelled) {
                    packStore.commitPending()
                    deleteOtherVersions(pack)
                }
            }
        }

        /**
         * The identity check keeps an old update that has finished or been cancelled from clearing
         * a newer one.
         */
        private fun clearIfCurrent() {
            if (currentUpdate === this) {
                currentUpdate = null
            }
        }
    }

    /**
     * Per-request state machine: start runs the next missing phase, and each phase's success
     * callback calls start again.
     */
    private inner class Installation(
        private val pack: SkinConfig,
        private val callback: SkinInstaller.Callback,
    ) : SkinInstaller.Cancellable {

        private val scope = CoroutineScope(SupervisorJob() + ioContext)

        private var currentJob: SkinInstaller.Cancellable? = null

        private var cancelled = false

        /**
         * Computed once at construction; start clears it before downloading, so the pack file is
         * fetched at most once per Installation.
         */
        private var needsDownload =
            !fileStore.isDownloaded(pack.id, pack.pack.version)

        /**
         * Cancel work triggered by this installation.
         */
        override fun cancel() {
            cancelled = true
            scope.cancel()
            currentJob?.cancel()
        }

        /**
         * Runs one phase and re-enters the state machine through `start` until installation finishes.
         */
        fun start() {
            // Each re-entry checks cancelled, so a cancel between phases stops the machine without
            // calling the callback.
            if (cancelled) return
            if (needsDownload) {
                needsDownload = false
                startDownload()
                return
            }
            val speakerVersion = pack.speaker
            if (speakerVersion != null && !speakerInstaller.isMapDownloaded(speakerVersion)) {
                installSpeaker(speakerVersion)
                return
            }
            // This point is reached only when the pack version is stored and any named speaker map
            // is present; the caller hears success before pruning is launched.
            packStore.commitPending()
            callback.onSuccess()
            deleteOtherVersions(pack)
        }

        private fun startDownload() {
            val url = pack.pack.url
            if (url == null) {
                // With no URL the caller gets a failure at once and no job is kept, so cancel has
                // nothing to stop.
                callback.onFailure()
                return
            }
            val packFile = fileStore.fileFor(pack.id, pack.pack.version)
            currentJob = downloader.download(
                    url,
                    pack.pack.checksum,
                    packFile,
                    object : SkinDownloader.Callback {
                        override fun onFailure() {
                            // A cancelled installation stays silent instead of reporting failure.
                            scope.launch { if (!cancelled) callback.onFailure() }
                        }

                        override fun onDownloaded(file: java.io.File) {
                            scope.launch {
                                if (cancelled) return@launch
                                // installPack switches to mainContext and takes the mutex, so
                                // cancelled is checked on both sides of that call.
                                val installed = installPack(pack, file)
                                if (cancelled) return@launch
                                if (installed) {
                                    // Continue with start in case speaker installation is still needed.
                                    start()
                                } else {
                                    callback.onFailure()
                                }
                            }
                        }
                    },
                )
        }

        private fun installSpeaker(speakerVersion: String) {
            // Kept as currentJob so that cancel also stops the speaker download.
            currentJob = speakerInstaller.downloadMap(
                speakerVersion,
                object : SkinValidator.Callback {
                    override fun onFailure() {
                        scope.launch { if (!cancelled) callback.onFailure() }
                    }

                    override fun onSuccess() {
                        scope.launch {
                            if (cancelled) return@launch
                            withContext(mainContext) {
                                // The speaker version is recorded as the installed version for
                                // this pack id before start rechecks the map.
                                fileStore.setInstalledVersion(pack.id, speakerVersion)
                            }
                            start() // The speaker is now installed.
                        }
                    }
                }
            )
        }
    }
}
