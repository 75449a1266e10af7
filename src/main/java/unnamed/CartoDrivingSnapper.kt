/*
 * Snaps a position to the nearest road segment from a vector-tile layer and returns the snapped
 * coordinate, an optional pair of the segment's speedLimit value and the bearing, and a frame
 * delay. snap holds a non-blocking mutex, may start a background search that refreshes
 * cachedFeatures, and then matches against whatever segments are cached at that moment. Searches
 * run on a private scope, so a slow search finishes in the background and only later calls see its
 * result. release cancels that scope and deletes the tile cache only after the search job has
 * finished.
 */
package unnamed

import com.rallevia.core.MapPos
import com.rallevia.core.MapPosVector
import com.rallevia.geometry.LineGeometry
import com.rallevia.geometry.MultiLineGeometry
import com.rallevia.geometry.PointGeometry
import com.rallevia.geometry.VectorTileFeature
import com.rallevia.layers.VectorTileLayer
import com.rallevia.search.SearchRequest
import com.rallevia.search.VectorTileSearchService
import com.rallevia.vectortiles.VectorTileDecoder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class CartoDrivingSnapper(
    tileSources: TileSources,
    private val layerSource: LayerSource,
    private val segmentFinder: GeometryUtils,
    private val timer: FrameDelayCalculator,
    private val refreshPolicy: RefreshPolicy,
    private val coroutineScope: CoroutineScope
) : DrivingSnapper {

    /**
     * Each snapper owns this tile cache; release deletes it.
     */
    private val tileCache: TileSource = tileSources.create(14, 14)
    /**
     * SupervisorJob keeps one failed search from cancelling the scope; release cancels this job to
     * stop all searches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val mutex = Mutex()

    @Volatile
    private var cachedFeatures: List<RoadSegment>? = null
    private var lastRefreshTime = 0L

    @Volatile
    private var refreshJob: Job? = null

    override suspend fun snap(
        initial: Coordinate4326,
        from: MapPoint,
        to: MapPoint
    ): SnapResult? {
        // A call made while another snap is running gets null at once instead of waiting, so the
        // cache and refresh state are used by one snap at a time.
        if (!mutex.tryLock()) return null

        return try {
            val startTime = System.currentTimeMillis()
            var mapPos = PositionConverter.toMapPos(initial)
            var bearingInfo: NumberPair? = null

            try {
                val layer = layerSource.getLayer()
                if (layer != null) {
                    refreshTilesIfStale(mapPos, layer)
                }

                // May use segments from an earlier search, or an empty list before any search has
                // finished.
                val nearest = segmentFinder.findNearestRoadSegment(
                    PositionConverter.toMapPoint(mapPos),
                    from,
                    to,
                    cachedFeatures ?: emptyList()
                )

                if (nearest != null) {
                    val seg = nearest.segment
                    val idx = nearest.index
                    // Uses the vertex at index and the next one, so the index must be below the
                    // last vertex.
                    val a = MapPos(seg.xs[idx], seg.ys[idx])
                    val b = MapPos(seg.xs[idx + 1], seg.ys[idx + 1])
                    // A reversed match takes the bearing from b to a, so the bearing follows the
                    // travel direction rather than the stored vertex order.
                    val distBearing = if (nearest.reversed) BearingUtils.bearing(b, a) else BearingUtils.bearing(a, b)
                    val bearing = AngleUtils.normalize(distBearing)
                    mapPos = PositionConverter.fromMapPoint(nearest.point)

                    // Without a speedLimit the position is still snapped, but bearingInfo stays
                    // null.
                    seg.speedLimit?.let {
                        bearingInfo = NumberPair(it, bearing)
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the generic catch below does not swallow it; other
                // errors only log and return the unsnapped position.
                throw e
            } catch (e: Exception) {
                Log2.d(e)
            }

            // The time spent in this call is passed on to the delay calculation.
            val delay = timer.computeDelay(System.currentTimeMillis() - startTime)
            SnapResult(PositionConverter.toCoordinate(mapPos), bearingInfo, delay)
        } finally {
            mutex.unlock()
        }
    }

    private suspend fun refreshTilesIfStale(mapPos: MapPos, layer: VectorTileLayer) {
        val now = System.currentTimeMillis()
        if (!refreshPolicy.shouldRefresh(refreshJob?.isActive == true, lastRefreshTime, now)) return

        // The time is stored before the search starts, so a failed or slow search still counts as
        // a refresh for the policy.
        lastRefreshTime = now
        val decoder = layer.getTileDecoder()
        val request = SearchRequest().apply {
            geometry = PointGeometry(mapPos)
            projection = MapProjections.baseProjection
            searchRadius = 800f
        }

        // Runs on the private scope, not the caller's, so the search outlives this call.
        val job = scope.launch {
            val result = searchFeatures(decoder, request)
            // A job cancelled by release must not write a stale result.
            ensureActive()
            cachedFeatures = result
        }
        refreshJob = job
        // Waits at most 10 ms. On timeout only the wait ends, the job keeps running, and this snap
        // uses the older cache.
        withTimeoutOrNull(10) { job.join() }
    }

    private fun searchFeatures(
        decoder: VectorTileDecoder,
        request: SearchRequest
    ): List<RoadSegment> {
        // Builds a new search service on each call, all on the shared tile cache.
        val service = VectorTileSearchService(tileCache, decoder)
        val collection = service.findFeatures(request)

        return buildList {
            for (i in 0L..<collection.featureCount) {
                val feature = collection.getFeature(i.toInt())
                // Skips features outside ROUTABLE_LAYERS, and the when skips geometries other than
                // lines and multi-lines.
                if (feature.layerName !in ROUTABLE_LAYERS) continue
                when (val geom = feature.geometry) {
                    is LineGeometry -> feature.toSegment(geom.poses)?.let { add(it) }
                    is MultiLineGeometry -> {
                        // Each part of a multi-line becomes its own segment.
                        for (j in 0L..<geom.getGeometryCount()) {
                            feature.toSegment(geom.getGeometry(j.toInt()).poses)?.let { add(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the vertices into parallel x and y arrays and reads flags from the properties parsed
     * as JSON.
     */
    private fun VectorTileFeature.toSegment(coordinates: MapPosVector): RoadSegment? = try {
        val size = coordinates.size().toInt()
        val xs = DoubleArray(size)
        val ys = DoubleArray(size)
        for (i in 0..<size) {
            val pos = coordinates[i]
            xs[i] = pos.x
            ys[i] = pos.y
        }
        val json = JSONObject(properties.toString())
        // A missing "routable" becomes -2. oneway is true only when the value is 1, so 0 or a
        // missing key (optInt gives 0) is false.
        RoadSegment(xs, ys, json.optInt("routable", -2), json.optInt("oneway") == 1)
    } catch (e: Exception) {
        Log2.d(e)
        // A bad feature is logged and dropped instead of failing the whole search.
        null
    }

    override fun release() {
        cachedFeatures = null
        val serviceJob = scope.coroutineContext.job
        serviceJob.cancel()
        // Joins the cancelled job on the injected scope before deleting the tile cache, so a
        // running search ends before the cache is removed.
        coroutineScope.launch {
            serviceJob.join()
            tileCache.delete()
        }
    }

    /**
     * The segment finder, timer, policy and scope are shared, while each create call gets its own
     * tile cache and search scope.
     */
    class Factory(
        private val sharedSegmentFinder: GeometryUtils,
        private val sharedTimer: FrameDelayCalculator,
        private val sharedRefreshPolicy: RefreshPolicy,
        private val sharedScope: CoroutineScope
    ) {
        fun create(tileSources: TileSources, layerSource: LayerSource): DrivingSnapper =
            CartoDrivingSnapper(
                tileSources,
                layerSource,
                sharedSegmentFinder,
                sharedTimer,
                sharedRefreshPolicy,
                sharedScope
            )
    }

    companion object {
        val ROUTABLE_LAYERS = setOf("street", "bridge", "tunnel")
    }
}
