/*
 * Starts a chips fetch in the given scope without waiting for it or returning its outcome.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshChipsUseCase(
    private val chipsStore: ChipsRepository,
    private val scope: CoroutineScope
) {

    fun refresh() {
        scope.launch {
            chipsStore.fetchChips()
        }
    }
}
