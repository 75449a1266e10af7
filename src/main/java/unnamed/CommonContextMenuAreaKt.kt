/*
 * Composes a context-menu area around the given content, taking one of two paths depending on the
 * kl3.b flag. On the second path it remembers a c04 view model, a coroutine scope and a shared nkc
 * availability value, and hands them to qz3.g with a dismiss callback and an onShow callback.
 * onShow awaits state.W0() and then writes a new nkc built from five state values into that
 * availability, which onl.j also reads when it builds the entries.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun CommonContextMenuArea(
    state: bnl,
    content: @Composable () -> Unit
) {
    if (kl3.b) {
        dff.k(state.Q(), content)
    } else {
        val contextMenuViewModel = remember { c04() }
        val coroutineScope = rememberCoroutineScope()
        val availability = remember { mutableStateOf(nkc.b.a()) }
        val dismiss = remember { { dismissContextMenu(contextMenuViewModel) } }
        val entries = onl.j(state, contextMenuViewModel, availability)
        val showMenu = state.Y()
        // Keyed on the scope and the state, so a new state object gets a callback that reads from
        // it rather than from the old one.
        val availabilityLaunch = remember(coroutineScope, state) {
            { coroutineScope.launchAvailabilityUpdate(availability, state) }
        }
        qz3.g(
            contextMenuViewModel = contextMenuViewModel,
            dismiss = dismiss,
            entries = entries,
            showMenu = showMenu,
            onShow = availabilityLaunch,
            content = content
        )
    }
}

private fun dismissContextMenu(contextMenuViewModel: c04) {
    d04.a(contextMenuViewModel)
}

private fun CoroutineScope.launchAvailabilityUpdate(
    availability: MutableState<nkc>,
    state: bnl
) {
    // UNDISPATCHED runs the body at once in the caller's thread up to its first suspension, so the
    // query starts before onShow returns.
    launch(start = CoroutineStart.UNDISPATCHED) {
        getContextMenuItemsAvailability(state).also { availability.value = it }
    }
}

private suspend fun getContextMenuItemsAvailability(state: bnl): nkc {
    state.W0()
    return nkc(state.w(), state.y(), state.x(), state.z(), state.v())
}
