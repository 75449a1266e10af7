/*
 * Places route markers in a vector data source: one waypoint marker, one end marker and a list of
 * intermediate waypoint markers. Each show call removes the previous marker before it adds a new
 * one. Creating and restyling markers take the instance lock and check the disposed flag, so no
 * new marker is added once destroy has run. The end marker's bitmap comes from the current route
 * state, and a collector started in init rebuilds its style each time that state emits.
 */
package unnamed

import com.rallevia.core.Variant
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.graphics.Bitmap
import com.rallevia.styles.MarkerStyle
import com.rallevia.styles.MarkerStyleBuilder
import com.rallevia.vectorelements.Marker

class CartoRouteMarkersMapManager(
    private val dataSource: LocalVectorDataSource?,
    private val bitmapFactory: BitmapProvider,
    private val routeStateHolder: SearchHistoryStore,
    context: ma4,
  ) : RouteMarkersMapManager {
    fun interface Factory {
      fun create(dataSource: LocalVectorDataSource?): CartoRouteMarkersMapManager
    }

    private val scope = xa4.a(d2l.b().E0(context))

    /**
     * Holds only the intermediate waypoints from showWaypoints; waypointMarker and endMarker are
     * tracked separately.
     */
    private val markers = mutableListOf<Marker>()
    private var waypointMarker: Marker? = null
    private var endMarker: Marker? = null
    /**
     * Read and written only under the instance lock; set once in destroy and never reset.
     */
    private var disposed = false
    /**
     * Reads the latest value on each access, so every end bitmap reflects the current state.
     */
    private val routeState: SkinInfo
      get() = routeStateHolder.observeState().value

    init {
      // Restyles the end marker on route state updates.
      xz1.d(scope) {
        routeStateHolder.observeState().t(1).collect {
          refreshEndMarker()
        }
      }
    }

    override fun showWaypointMarker(
      coordinate: Coordinate4326,
      isStart: Boolean,
    ) {
      val iconResource =
        if (isStart) {
          IconResources.startPointIcon
        } else {
          IconResources.pointIcon
        }
      // The field becomes null if creation fails because the manager is disposed or has no data
      // source, and the old marker is already gone by then.
      waypointMarker =
        replaceMarker(waypointMarker, coordinate, bitmapFactory.createNumber(iconResource), 18f, 0f)
    }

    override fun clearWaypointMarker() {
      removeMarker(waypointMarker)
      waypointMarker = null
    }

    override fun showEndMarker(coordinate: Coordinate4326) {
      // Uses the same size and anchor as refreshEndMarker, so restyling keeps the marker's
      // geometry.
      endMarker = replaceMarker(endMarker, coordinate, getRouteEndBitmap(), 36f, -1f)
    }

    override fun clearEndMarker() {
      removeMarker(endMarker)
      endMarker = null
    }

    override fun showWaypoints(waypoints: List<Coordinate4326>) {
      // Clears the previous set first, so an empty list leaves no intermediate waypoints on the
      // map.
      clearWaypoints()

      if (waypoints.isEmpty()) {
        return
      }

      // All markers in this call share one bitmap.
      val bitmap = bitmapFactory.createCircle(IconResources.waypointIcon)

      for (waypoint in waypoints) {
        val waypointMarker = createMarker(waypoint, bitmap, 26f, 0f)
        // Null means the manager is disposed or has no data source, and that point is skipped.
        if (waypointMarker != null) {
          markers.add(waypointMarker)
        }
      }
    }

    override fun clearWaypoints() {
      for (marker in markers) {
        removeMarker(marker)
      }
      markers.clear()
    }

    override fun destroy() {
      xa4.d(scope)
      // Sets the flag under the lock that createMarker checks, so creation after this block
      // returns null.
      synchronized(this) {
        disposed = true
        clearWaypointMarker()
        clearEndMarker()
        clearWaypoints()
      }
    }

    private fun createMarker(
      coordinate: Coordinate4326,
      bitmap: Bitmap,
      size: Float,
      anchorYFactor: Float,
    ): Marker? =
      synchronized(this) {
        if (disposed) return null

        val dataSource =
          dataSource ?: run {
            gzl.s("CartoRouteMarkersMapManager null datasource")
            return null
          }

        return Marker(coordinate.toCarto(), buildMarkerStyle(bitmap, size, anchorYFactor)).apply {
          // Tags each created marker with an owner entry in its metadata.
          setMetaDataElement("owner", Variant("routeState"))
          DataSourceHelper.add(dataSource, this)
        }
      }

    private fun buildMarkerStyle(
      bitmap: Bitmap,
      size: Float,
      anchorYFactor: Float,
    ): MarkerStyle =
      MarkerStyleBuilder()
        .apply {
          setSize(size)
          setBitmap(bitmap)
          setAnchorPoint(0f, anchorYFactor)
        }.buildStyle()

    private fun getRouteEndBitmap(): Bitmap = bitmapFactory.createMarker(routeState.styleFor(LocationKind.ROUTE_END))

    private fun refreshEndMarker(): Unit =
      synchronized(this) {
        if (disposed) return
        // Restyles only an existing end marker and never creates one.
        endMarker?.setStyle(buildMarkerStyle(getRouteEndBitmap(), 36f, -1f))
      }

    private fun removeMarker(marker: Marker?) {
      if (marker == null) {
        return
      }

      synchronized(this) {
        val dataSource = dataSource ?: run {
          gzl.s("CartoRouteMarkersMapManager null datasource")
          return
        }

        // Removal does not check disposed, which lets destroy clear markers after setting the
        // flag.
        DataSourceHelper.remove(dataSource, marker)
      }
    }

    private fun replaceMarker(
      currentMarker: Marker?,
      coordinate: Coordinate4326,
      bitmap: Bitmap,
      size: Float,
      anchorYFactor: Float,
    ): Marker? {
      removeMarker(currentMarker)
      return createMarker(coordinate, bitmap, size, anchorYFactor)
    }

    companion object
  }
