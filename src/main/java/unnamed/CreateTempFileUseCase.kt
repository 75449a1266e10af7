/*
 * Runs file creation on the injected dispatcher, picking a persistent or temporary file by the
 * flag and returning the store's string result.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CreateTempFileUseCase(
    private val tempFileStore: TempFileStore,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(extension: String, savePersistent: Boolean): String =
        withContext(dispatcher) {
            if (savePersistent) {
                tempFileStore.createPersistentFile(extension)
            } else {
                tempFileStore.createTempFile(extension)
            }
        }
}
