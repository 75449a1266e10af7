/*
 * Suspends until observeEnabled emits true, then returns getSettings().
 */
package unnamed

import kotlinx.coroutines.flow.first

suspend fun PreferencesHolder.awaitMapManager(): EventSink {
    observeEnabled().first { it }
    return getSettings()
}
