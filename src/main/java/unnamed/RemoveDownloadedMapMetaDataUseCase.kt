/*
 * Deletes a downloaded map's metadata, then marks it NOT_DOWNLOADED, in one coroutine on the
 * caller's scope; the call returns without waiting for either step.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoveDownloadedMapMetaDataUseCase(
    private val scope: CoroutineScope,
    private val offlineMapRepository: OfflineMapRepository,
) {

    fun removeDownloadedMap(map: DownloadedMap) {
        scope.launch {
            offlineMapRepository.deleteMetaData(map.id)
            offlineMapRepository.updateDownloadState(map.id, LegacyDownloadState.NOT_DOWNLOADED)
        }
    }
}
