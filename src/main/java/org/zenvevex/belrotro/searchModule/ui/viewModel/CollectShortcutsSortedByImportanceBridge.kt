/*
 * Feeds shortcuts sorted by importance to a listener. Each call launches a collector in the
 * supplied scope, maps every emitted list to UI states with a trailing More entry, and hands the
 * result to the listener on the main dispatcher.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usecase.GetShortcutsSortedByImportanceUseCase
import org.zenvevex.belrotro.searchModule.ui.mapper.toUi
import org.zenvevex.belrotro.searchModule.ui.model.shortcut.SearchShortcutUiState

internal class CollectShortcutsSortedByImportanceBridge(
    private val getShortcutsSortedByImportanceUseCase: GetShortcutsSortedByImportanceUseCase,
    private val coroutineScope: CoroutineScope
) {
    operator fun invoke(
        count: Int,
        onUpdateShortcutsListener: OnUpdateShortcutsListener
    ) {
        // Each invocation launches its own coroutine, and nothing here cancels coroutines started
        // by earlier calls.
        coroutineScope.launch {
            getShortcutsSortedByImportanceUseCase.execute(count).collect { shortcuts ->
                // The "more" entry always closes the list
                val uiShortcuts = shortcuts.toUi() + SearchShortcutUiState.More
                // Mapping runs on the scope's dispatcher and only the listener call switches to
                // Main, so collection suspends until onUpdate returns.
                withContext(Dispatchers.Main) { onUpdateShortcutsListener.onUpdate(uiShortcuts) }
            }
        }
    }
}
