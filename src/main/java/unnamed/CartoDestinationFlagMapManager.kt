/*
 * Places up to two flag markers on the map controller's over-map data source: one for the
 * destination and one for a middle destination. A set call first loads a marker style for the
 * current style state. Then, under the instance lock, it removes the old marker, adds a new one
 * and records the position. Update calls only move a marker that already exists. A main-dispatcher
 * coroutine watches later style states and re-runs the set calls for the recorded positions, so
 * the flags pick up a new style. After dispose, that coroutine is cancelled, both markers are
 * removed, and adds, removals, moves and flushes all return early.
 */
package unnamed

import android.content.Context
import com.rallevia.core.Variant
import com.rallevia.styles.MarkerStyle
import com.rallevia.vectorelements.Marker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class CartoDestinationFlagMapManager(
    private val layerSource: MapController2,
    private val context: Context,
    private val styleFactory: MarkerStyleFactory,
    private val styleProvider: SearchHistoryStore,
) : ViewportComponent {
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope; only dispose cancels
     * it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var destinationFlagMarker: Marker? = null
    private var middleFlagMarker: Marker? = null
    /**
     * Holds the position of a flag that was actually placed and is null otherwise;
     * flushPendingPositions reads it to rebuild the flag.
     */
    private var destinationPosition: LatLng? = null
    private var middlePosition: LatLng? = null
    private var disposed = false

    init {
        // Re-create the flags on later state changes, skipping the current value.
        coroutineScope.launch {
            styleProvider.observeState()
                .drop(1)
                .collect(FlagCollector(this@CartoDestinationFlagMapManager))
        }
    }

    /**
     * The style is loaded outside the lock. If loading fails, this returns false and leaves the
     * old marker in place. If the add fails, the old marker has already been removed, so it
     * returns false with no flag shown.
     */
    override fun setDestination(position: LatLng): Boolean {
        val style = loadFlagStyle(
            styleProvider.observeState().value.styleFor(LocationKind.DESTINATION_FLAG)
        ) ?: return false
        return synchronized(this) {
            removeFlagMarker(destinationFlagMarker)
            destinationFlagMarker = addFlagMarker(position, style, "destinationFlag")
            // The position is recorded only on success, so a later flush doesn't retry a flag that
            // failed.
            destinationPosition = if (destinationFlagMarker != null) position else null
            destinationFlagMarker != null
        }
    }

    override fun clearDestination() = synchronized(this) {
        removeFlagMarker(destinationFlagMarker)
        destinationFlagMarker = null
        destinationPosition = null
    }

    override fun updateDestinationPosition(position: LatLng) {
        synchronized(this) {
            if (disposed) return
            val marker = destinationFlagMarker ?: return
            // Moving the existing marker avoids a remove-and-add cycle on the data source.
            marker.pos = MapPosition.toMapPos(position)
            destinationPosition = position
        }
    }

    override fun setMiddleDestination(position: LatLng): Boolean {
        val style = loadFlagStyle(
            styleProvider.observeState().value.styleFor(LocationKind.MIDDLE_DESTINATION_FLAG)
        ) ?: return false
        return synchronized(this) {
            removeFlagMarker(middleFlagMarker)
            middleFlagMarker = addFlagMarker(position, style, "middleDestinationFlag")
            middlePosition = if (middleFlagMarker != null) position else null
            middleFlagMarker != null
        }
    }

    override fun clearMiddleDestination() = synchronized(this) {
        removeFlagMarker(middleFlagMarker)
        middleFlagMarker = null
        middlePosition = null
    }

    override fun updateMiddlePosition(position: LatLng) {
        synchronized(this) {
            if (disposed) return
            val marker = middleFlagMarker ?: return
            marker.pos = MapPosition.toMapPos(position)
            middlePosition = position
        }
    }

    /**
     * cancel() returns Unit; run just sequences the marker cleanup after the style watcher is
     * cancelled.
     */
    override fun dispose() = coroutineScope.cancel().run {
        synchronized(this@CartoDestinationFlagMapManager) {
            removeFlagMarker(destinationFlagMarker)
            removeFlagMarker(middleFlagMarker)
            destinationFlagMarker = null
            middleFlagMarker = null
            destinationPosition = null
            middlePosition = null
            // This is set last so the removals above still reach the data source; from then on
            // every helper returns early.
            disposed = true
        }
    }

    /**
     * Any exception from loading the bitmap or building the style is logged and turns into null,
     * which the set methods report as false.
     */
    internal fun loadFlagStyle(symbol: MarkerSymbol): MarkerStyle? =
        try {
            val bitmap = BitmapCache.loadAsset(context, symbol)
            styleFactory.createMarkerStyle(bitmap, 32f, 0f, -1f)
        } catch (e: Exception) {
            Logger.error(e, "Error loading the destination flag marker style.")
            null
        }

    /**
     * Returns null when disposed or when the controller gives no over-map source; the palette
     * string is stored as the marker's "id" metadata.
     */
    private fun addFlagMarker(position: LatLng, style: MarkerStyle, palette: String): Marker? {
        if (disposed) return null
        val source = layerSource.getOverMapDataSource() ?: return null
        val marker = Marker(MapPosition.toMapPos(position), style)
        marker.setMetaDataElement("id", Variant(palette))
        MarkerOps.add(source, marker)
        return marker
    }

    /**
     * This returns silently when disposed, when there is no marker or when there is no source;
     * callers clear their field anyway, so a marker left on the map is then untracked.
     */
    private fun removeFlagMarker(m: Marker?) {
        if (disposed) return
        if (m == null) return
        val source = layerSource.getOverMapDataSource() ?: return
        MarkerOps.remove(source, m)
    }

    /**
     * Copies both positions under the lock, then calls the set methods, which take the lock again
     * themselves. For example, with a destination at A and no middle flag, only setDestination(A)
     * runs, and it swaps in a flag styled for the current state.
     */
    internal fun flushPendingPositions() {
        val (dp, mp) = synchronized(this) {
            if (disposed) return
            destinationPosition to middlePosition
        }
        dp?.let { setDestination(it) }
        mp?.let { setMiddleDestination(it) }
    }

    companion object

    fun interface Factory {
        fun create(mapController: MapController2): CartoDestinationFlagMapManager
    }
}
