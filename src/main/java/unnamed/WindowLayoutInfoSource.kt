/*
 * Exposes window layout changes as a cold Flow: each collection registers a consumer with
 * layoutCallbacks that sends every WindowLayoutInfo into the channel, and unregisters that same
 * consumer when collection ends.
 */
package unnamed

import android.content.Context
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class WindowLayoutInfoSource(
    private val windowInfoTracker: agn,
    private val layoutCallbacks: xdn,
    private val executor: kgn
) : WindowInfoTracker {
    override fun windowLayoutInfo(context: Context): Flow<WindowLayoutInfo> = callbackFlow {
        val consumer = jx3<WindowLayoutInfo> { layout -> trySend(layout) }
        // Runnable::run runs each callback on the thread that delivers it.
        layoutCallbacks.a(context, Runnable::run, consumer)
        awaitClose { layoutCallbacks.b(consumer) }
    }.flowOn(Dispatchers.c())
}
