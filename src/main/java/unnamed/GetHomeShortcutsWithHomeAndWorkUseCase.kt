/*
 * Puts Home and Work entries ahead of the repository's shortcuts only while logged out. invoke
 * records each home/work emission into shortcutRecorder, whose snapshot getCombinedShortcuts reads
 * for a one-off list.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach

class GetHomeShortcutsWithHomeAndWorkUseCase(
    private val shortcutRepository: ShortcutRepository,
    private val homeWorkSource: HomeWorkSource,
    private val loginChecker: LoginStateProvider,
    private val shortcutRecorder: HomeAndWorkSnapshot,
) {
    /**
     * Until invoke's flow has recorded a snapshot, a logged-out user gets Home(null) and
     * Work(null) before base.
     */
    fun getCombinedShortcuts(): List<ShortcutItem> {
        val base = shortcutRepository.getShortcuts()
        return if (loginChecker.isLoggedIn()) {
            base
        } else {
            val cachedShortcuts = shortcutRecorder.getCachedSnapshot()
            buildShortcutList(cachedShortcuts ?: emptyList()) + base
        }
    }

    operator fun invoke(): Flow<List<ShortcutItem>> {
        val baseFlow = shortcutRepository.observeShortcuts()
        val noteFlow = homeWorkSource.observeHomeWork()
            .onEach(shortcutRecorder::record)
        // Emits only after both flows have emitted; login is read per emission, so logging in
        // alone triggers nothing.
        return combine(baseFlow, noteFlow) { shortcuts, notes ->
            when (loginChecker.isLoggedIn()) {
                true -> shortcuts
                else -> buildShortcutList(notes) + shortcuts
            }
        }
    }

    private fun buildShortcutList(notes: List<NoteItem>): List<ShortcutItem> {
        val shortcuts = ArrayList<ShortcutItem>()
        var home: NoteItem? = null
        var work: NoteItem? = null
        // First HOME and first WORK win: [WORK a, HOME b, HOME c] gives Home(b), Work(a); missing
        // ones stay null.
        notes.forEach {
            when {
                home == null && it.type == BookmarkType.HOME -> {
                    home = it
                }
                work == null && it.type == BookmarkType.WORK -> {
                    work = it
                }
                else -> Unit
            }
        }
        shortcuts.add(ShortcutItem.Home(home))
        shortcuts.add(ShortcutItem.Work(work))
        return shortcuts
    }
}
