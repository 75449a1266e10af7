/*
 * Downloads a base style whenever the remote source yields download info, and stores it through
 * the asset provider on the given dispatcher. invoke launches one collector in the caller's scope.
 * Each value that passes eo7.q restarts an inner collection, which downloads every matching value
 * from the source. download skips params without a url or name, and it logs failures other than
 * cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

class DownloadBaseStyleUseCase(
    private val repository: RemoteDataSource,
    private val styleStore: AssetProvider,
    private val dispatcher: CoroutineDispatcher
) {

    private suspend fun download(params: DownloadParams) {
        // A missing url or name ends the call silently, so nothing is stored or logged.
        val styleUrl = params.styleUrl ?: return
        val styleName = params.styleName ?: return

        try {
            // runInterruptible runs the blocking store on dispatcher and interrupts the thread if
            // the coroutine is cancelled.
            runInterruptible(dispatcher) {
                styleStore.store(styleUrl, params.id, styleName)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            gzl.a.e(e, "Could not download base style %d", params.id)
        }
    }

    operator fun invoke(scope: CoroutineScope) =
        scope.launch {
            val styles = repository.source
                .mapNotNull { it.downloadInfo() }
            // Restart the download whenever the requested style changes
            eo7.q(styles).collectLatest { params ->
                styles.filter { it == params }
                    .collect { download(it) }
            }
        }

}
