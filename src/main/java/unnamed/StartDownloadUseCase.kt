/*
 * Asks the repository to download an offline item, passing its id, version, title and url from a
 * block run with the scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class StartDownloadUseCase(
    private val scope: CoroutineScope,
    private val downloadRepository: DownloadRepository,
  ) {
    operator fun invoke(item: OfflineItem) {
      xz1.d(scope) {
        downloadRepository.startDownload(item.id(), item.version(), item.title(), item.url())
      }
    }
  }
