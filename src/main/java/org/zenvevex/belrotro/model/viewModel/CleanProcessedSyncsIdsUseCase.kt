package org.zenvevex.belrotro.model.viewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.ProcessedSyncMessageIdsRepository

/**
 * Cleans up processed sync message IDs.
 *
 * This use case clears all previously stored message IDs kept by the
 * processed sync message IDs repository.
 */
class CleanProcessedSyncsIdsUseCase(
    private val coroutineScope: CoroutineScope,
    private val processedSyncMessageIdsRepository: ProcessedSyncMessageIdsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Clears all processed sync message IDs from storage.
     *
     * The operation is fire-and-forget - failures are silently swallowed.
     */
    operator fun invoke() {
        // Returns before the clear has run. The job is not returned, so a caller can only stop it
        // by cancelling the scope.
        coroutineScope.launch(dispatcher) {
            try {
                processedSyncMessageIdsRepository.clear()
            } catch (_: Exception) {
                // Intentionally swallow exceptions
            }
        }
    }
}
