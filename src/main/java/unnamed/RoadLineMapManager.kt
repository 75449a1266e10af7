/*
 * Keeps one road line element on a map vector data source in step with ThemedLineInfo snapshots.
 * attachListener builds the line and adds it once, and detachListener then moves its points and
 * changes only the properties that differ from the last stored snapshot. onScrollChanged and
 * onScaleChanged set progress and width directly. A background coroutine restyles the line each
 * time stateProvider emits after its first value. The line, the last snapshot and the destroyed
 * flag share one lock, and destroy cancels the observer, removes the line and makes later attaches
 * return early.
 */
package unnamed

import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.vectorelements.BelrotroLine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * There's only 1 map object in RoadLineMapManager.
 * We use the same object for all RoadLine states and only update objects properties.
 */
class RoadLineMapManager internal constructor(
    private val dataSource: LocalVectorDataSource?,
    private val styleFactory: StyleFactory,
    private val trafficColors: IntVectorFactory,
    private val stateProvider: SearchHistoryStore
) : RenderListener {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Default runs the
     * observer off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var destroyed = false
    private var roadLine: BelrotroLine? = null
    /**
     * Last applied snapshot, used both as the baseline for detachListener's comparison and as the
     * source for restyling on a state change.
     */
    private var currentState: ThemedLineInfo? = null
    private val lock = Any()

    init {
        scope.launch {
            // drop(1) skips the first emission, so restyling runs only on later state changes and
            // not on subscription.
            stateProvider.observeState()
                .drop(1)
                .collect { applyCurrentStyle() }
        }
    }

    /**
     * Does nothing before attach or after destroy, because currentState is null then.
     */
    private fun applyCurrentStyle() {
        synchronized(lock) {
            currentState?.let { updateStyle(it) }
        }
    }

    /**
     * Creates the road line as a new BelrotroLine and adds it to the data source. Shouldn't be called more than once.
     */
    override fun attachListener(lineInfo: ThemedLineInfo) {
        // With no data source nothing is created, so roadLine stays null and the other calls
        // change no line.
        dataSource ?: return
        synchronized(lock) {
            // After destroy the call returns quietly instead of adding a line to a released
            // manager.
            if (destroyed) return
            if (roadLine != null) {
                throw RuntimeException("Road Line Already Exists")
            }
            val line = createRoadLine(lineInfo)
            dataSource.add(line)
            roadLine = line
            currentState = lineInfo
        }
    }

    /**
     * Updates BelrotroLine points along with other properties as specified in the given ThemedLineInfo
     * by replacing/updating one or more properties if necessary.
     * Also updates state of RoadLineMapManager.
     */
    override fun detachListener(lineInfo: ThemedLineInfo) = synchronized(lock) {
        // Points are replaced on every call, whatever else changed.
        roadLine?.setPoses(lineInfo.coordinates.toMapPosVector())
        // If no snapshot is stored yet (before attach), no comparison runs and the snapshot is
        // only stored.
        currentState?.let { oldState ->
            if (oldState.isDarkMode != lineInfo.isDarkMode ||
                oldState.routingType != lineInfo.routingType ||
                oldState.isClassicPattern != lineInfo.isClassicPattern ||
                oldState.isActive != lineInfo.isActive
            ) {
                // The style depends only on these four fields; width, visibility, traffic and
                // progress are set on the line separately below.
                updateStyle(lineInfo)
            }
            if (oldState.routeLineWidth != lineInfo.routeLineWidth) {
                roadLine?.setWidth(lineInfo.routeLineWidth)
            }
            if (oldState.isVisible != lineInfo.isVisible) {
                roadLine?.isVisible = lineInfo.isVisible
            }
            if (oldState.trafficColors != lineInfo.trafficColors) {
                roadLine?.setTraffics(lineInfo.trafficColors.toIntVector())
            }
            if (oldState.progress != lineInfo.progress) {
                roadLine?.setProgress(lineInfo.progress)
            }
        }
        // Stored even when no line exists, and attachListener later overwrites it with its own
        // snapshot.
        currentState = lineInfo
    }

    /**
     * Runs without the lock and does not update currentState, so a later detachListener still
     * compares progress against the last stored snapshot.
     */
    override fun onScrollChanged(progress: Float) {
        roadLine?.setProgress(progress)
    }

    override fun onScaleChanged(width: Float) {
        roadLine?.setWidth(width)
    }

    /**
     * The observer is cancelled first so no restyle follows teardown; the destroyed flag then
     * blocks any later attach.
     */
    fun destroy() {
        scope.cancel()
        synchronized(lock) {
            destroyed = true
            dataSource?.let {
                roadLine?.let { line ->
                    dataSource.remove(line)
                }
            }
            roadLine = null
            currentState = null
        }
    }

    /**
     * The style gets the snapshot's width, and isActive is passed as isPedestrian.
     */
    private fun createRoadLine(lineInfo: ThemedLineInfo): BelrotroLine {
        val lineCoordinates = lineInfo.coordinates.toMapPosVector()
        val style = styleFactory.createLineStyle(
            isDarkMode = lineInfo.isDarkMode,
            routingType = lineInfo.routingType,
            lineWidth = lineInfo.routeLineWidth,
            chainedRendering = true,
            isClassicPattern = lineInfo.isClassicPattern,
            isPedestrian = lineInfo.isActive
        )
        return BelrotroLine(lineCoordinates, style).apply {
            setWidth(lineInfo.routeLineWidth)
            setProgress(lineInfo.progress)
            isVisible = lineInfo.isVisible
            // Empty traffic colors fall back to a factory vector sized to the point count; for
            // example, 5 coordinates give createIntVector(5).
            setTraffics(
                if (lineInfo.trafficColors.isNotEmpty())
                    lineInfo.trafficColors.toIntVector()
                else
                    trafficColors.createIntVector(lineCoordinates.size())
            )
        }
    }

    /**
     * Passes no width to the style, because width is applied to the line through setWidth.
     */
    private fun updateStyle(newLineInfo: ThemedLineInfo) {
        roadLine?.apply {
            setStyle(
                styleFactory.createLineStyle(
                    isDarkMode = newLineInfo.isDarkMode,
                    routingType = newLineInfo.routingType,
                    lineWidth = null,
                    chainedRendering = true,
                    isClassicPattern = newLineInfo.isClassicPattern,
                    isPedestrian = newLineInfo.isActive
                )
            )
        }
    }
}
