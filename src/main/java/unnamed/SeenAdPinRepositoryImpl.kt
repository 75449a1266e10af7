/*
 * Stores seen ad pins locally and uploads them. The mutex keeps two syncs from overlapping. Each
 * sync sends the entries returned for the current clock time and then deletes exactly those
 * entries from local storage.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SeenAdPinRepositoryImpl(
    private val remoteSource: SeenAdPinRemoteSource,
    private val localDao: CueRepository,
    private val clock: Clock
) : SeenAdPinRepository {

    private val mutex = Mutex()

    override suspend fun insertAll(pins: List<SeenAdPinDto>) {
        localDao.insert(pins.map { it.toEntity() })
    }

    override suspend fun sync() = mutex.withLock {
        val currentTimestamp = clock.now()
        val pinsToUpload = localDao.getCuesAt(currentTimestamp)
        // With nothing returned, no upload is made.
        if (pinsToUpload.isNotEmpty()) {
            val pins = pinsToUpload.toUpload()
            // Do not update DB if an exception occurs
            remoteSource.upload(pins)
            // Only remove the pins that were uploaded
            localDao.remove(pinsToUpload)
        }
    }
}
