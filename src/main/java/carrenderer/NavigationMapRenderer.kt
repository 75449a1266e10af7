package carrenderer

import android.content.Context
import carhelpers.DistanceFormatter
import carhelpers.SnapToRoadHelper
import carhelpers.TimeHelper
import carhelpers.TransliterationHelper
import carnavigator.CarNavigator.CarLayer
import com.rallevia.core.MapBounds
import com.rallevia.core.MapPos
import com.rallevia.core.MapPosVector
import com.rallevia.core.MapRange
import com.rallevia.core.ScreenBounds
import com.rallevia.core.ScreenPos
import com.rallevia.graphics.Color
import com.rallevia.styles.BalloonPopupStyleBuilder
import com.rallevia.styles.BillboardOrientation
import com.rallevia.styles.LineStyleBuilder
import com.rallevia.styles.MarkerStyle
import com.rallevia.styles.MarkerStyleBuilder
import com.rallevia.utils.BitmapUtils
import com.rallevia.vectorelements.BalloonPopup
import com.rallevia.vectorelements.Line
import com.rallevia.vectorelements.Marker
import com.rallevia.vectorelements.VectorElement
import common.MapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapinfo.CameraBounds
import mapinfo.CameraChangeConfig
import mapinfo.CursorMode
import mapinfo.DrivingMarkerConfigInfo
import mapinfo.MapFocusPosition
import mapinfo.MarkerInfo
import mapinfo.PromotionBalloonInfo
import mapinfo.RoadLineInfo
import mapinfo.StreetNameBalloonInfo
import mapview.CarMapView
import org.belrotro.routing.model.TrafficColor
import org.zenvevex.androidauto.BelrotroAndroidAuto
import org.zenvevex.androidauto.ui.map.render.BitmapLoader
import org.zenvevex.belrotro.core.common.mapmanager.MapManager
import org.zenvevex.belrotro.model.common.Coordinate
import org.zenvevex.belrotro.routing.RoutingType
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import screenlock.ScreenLockConfig
import unnamed.Coordinate4326
import unnamed.HintArrowInfo

/**
 * Draws the navigation on the car map: the route line with its traffic colours and progress, the
 * driving marker, markers, destination flags, balloons and the hint arrow, each in its layer of the
 * car navigator, and moves the car map's camera. Without a map view or navigator nothing is drawn.
 */
class NavigationMapRenderer(
    private val context: Context,
    private val mapView: CarMapView?,
    private val navigatorHolder: NavigatorHolder,
    private val snapToRoadHelper: SnapToRoadHelper,
    private val timeHelper: TimeHelper,
    private val transliterationHelper: TransliterationHelper,
    private val screenLockConfig: ScreenLockConfig,
    private val distanceFormatter: DistanceFormatter,
) : MapManager {
    private val projection = BelrotroAndroidAuto.projection

    private var routingType = RoutingType.CAR
    private var isNearDestination = false
    private var isBatterySaverActivated = false
    private var isFpsLimited = false
    private var focusPosition: MapFocusPosition? = null

    // Route line: all its points, the drawn parts and the share already driven (0 to 100).
    private var roadLinePoints: List<MapPos> = emptyList()
    private var roadLineColor = 0
    private var roadLineWidth = 0f
    private var roadLineProgress = 0f
    private var trafficColors: List<TrafficColor> = emptyList()
    private var roadLineElements: List<VectorElement> = emptyList()
    private var trafficElements: List<VectorElement> = emptyList()

    private var drivingMarker: Marker? = null
    private var drivingMarkerInfo: DrivingMarkerConfigInfo? = null
    private var cursorMode = CursorMode.ARROW

    private var hintArrowElements: List<VectorElement> = emptyList()

    private val markers = HashMap<String, Marker>()
    private val destinationMarkers = HashMap<String, Marker>()
    private val promotionBalloons = HashMap<String, BalloonPopup>()
    private val streetNameBalloons = HashMap<Int, BalloonPopup>()

    // ---------------- Style ----------------

    override fun setRoutingType(routingType: RoutingType) {
        synchronized(this) {
            this.routingType = routingType
            drivingMarker?.setStyle(drivingMarkerStyle())
        }
    }

    /** Close to the destination the traffic colours are left off, so the last stretch reads plainly. */
    override fun setIsNearDestinationStyle(isNearDestination: Boolean) {
        synchronized(this) {
            this.isNearDestination = isNearDestination
            trafficElements.forEach { it.setVisible(!isNearDestination) }
        }
    }

    // ---------------- Markers ----------------

    override suspend fun drawMarker(markerInfo: MarkerInfo): Boolean {
        val style = withContext(Dispatchers.Default) { markerStyle(markerInfo.imageResourceId, markerInfo.size) }
        synchronized(this) {
            val dataSource = navigatorHolder.dataSource(CarLayer.MARKER) ?: return false
            markers.remove(markerInfo.id)?.let { dataSource.remove(it) }
            val marker = Marker(toMapPos(markerInfo.coordinate), style)
            dataSource.add(marker)
            markers[markerInfo.id] = marker
            return true
        }
    }

    override suspend fun drawMarkers(markerInfos: List<MarkerInfo>): Boolean {
        var allDrawn = true
        for (markerInfo in markerInfos) {
            allDrawn = drawMarker(markerInfo) && allDrawn
        }
        return allDrawn
    }

    override fun removeMarker(id: String) {
        synchronized(this) {
            val marker = markers.remove(id) ?: return
            navigatorHolder.dataSource(CarLayer.MARKER)?.remove(marker)
        }
    }

    override fun updateMarkerCoordinate(id: String, coordinate: Coordinate) {
        synchronized(this) { markers[id]?.setPos(toMapPos(coordinate)) }
    }

    // ---------------- Promotion balloons ----------------

    override suspend fun drawPromotionBalloon(promotionBalloonInfo: PromotionBalloonInfo): Boolean {
        val description =
            distanceFormatter.format(promotionBalloonInfo.distance) + " · " +
                timeHelper.formatDuration(promotionBalloonInfo.duration)
        synchronized(this) {
            val dataSource = navigatorHolder.dataSource(CarLayer.PROMOTION_BALLOON) ?: return false
            promotionBalloons.remove(promotionBalloonInfo.id)?.let { dataSource.remove(it) }
            val balloon =
                BalloonPopup(
                    toMapPos(promotionBalloonInfo.coordinate),
                    balloonStyle(promotionBalloonInfo.color),
                    promotionBalloonInfo.title,
                    description,
                )
            dataSource.add(balloon)
            promotionBalloons[promotionBalloonInfo.id] = balloon
            return true
        }
    }

    override fun removePromotionBalloon(promotionBalloonInfo: PromotionBalloonInfo) {
        synchronized(this) {
            val balloon = promotionBalloons.remove(promotionBalloonInfo.id) ?: return
            navigatorHolder.dataSource(CarLayer.PROMOTION_BALLOON)?.remove(balloon)
        }
    }

    // ---------------- Street name balloons ----------------

    override suspend fun drawStreetNameBalloons(themedStreetNameBalloons: List<StreetNameBalloonInfo>): Boolean {
        synchronized(this) {
            val dataSource = navigatorHolder.dataSource(CarLayer.STREET_NAME_BALLOON) ?: return false
            for (info in themedStreetNameBalloons) {
                streetNameBalloons.remove(info.id)?.let { dataSource.remove(it) }
                val balloon =
                    BalloonPopup(
                        toMapPos(info.coordinate),
                        balloonStyle(info.backgroundColor),
                        transliterationHelper.transliterate(info.name),
                        "",
                    )
                dataSource.add(balloon)
                streetNameBalloons[info.id] = balloon
            }
            return true
        }
    }

    override suspend fun removeStreetNameBalloons(ids: Set<Int>) {
        synchronized(this) {
            val dataSource = navigatorHolder.dataSource(CarLayer.STREET_NAME_BALLOON)
            for (id in ids) {
                val balloon = streetNameBalloons.remove(id) ?: continue
                dataSource?.remove(balloon)
            }
        }
    }

    // ---------------- Road line ----------------

    override fun drawRoadLine(routeInfo: RoadLineInfo, lineWidth: Float) {
        synchronized(this) {
            roadLineWidth = lineWidth
            roadLineProgress = 0f
            trafficColors = emptyList()
            setRoadLine(routeInfo)
        }
    }

    override fun updateRoadLineWidth(lineWidth: Float) {
        synchronized(this) {
            roadLineWidth = lineWidth
            redrawRoadLine()
        }
    }

    override fun updateRoadLine(routeInfo: RoadLineInfo) {
        synchronized(this) { setRoadLine(routeInfo) }
    }

    override fun updateRoadLineTrafficColors(trafficColors: List<TrafficColor>) {
        synchronized(this) {
            this.trafficColors = trafficColors
            redrawRoadLine()
        }
    }

    override fun updateRoadLineProgress(percent: Float) {
        synchronized(this) {
            roadLineProgress = percent.coerceIn(0f, 100f)
            redrawRoadLine()
        }
    }

    private fun setRoadLine(routeInfo: RoadLineInfo) {
        roadLinePoints = routeInfo.coordinates.map { toMapPos(it) }
        roadLineColor = routeInfo.color
        redrawRoadLine()
    }

    /** Draws the part of the route still ahead, and over it its traffic colours. */
    private fun redrawRoadLine() {
        val lineSource = navigatorHolder.dataSource(CarLayer.ROAD_LINE) ?: return
        val trafficSource = navigatorHolder.dataSource(CarLayer.ROAD_LINE_TRAFFIC) ?: return
        roadLineElements.forEach { lineSource.remove(it) }
        trafficElements.forEach { trafficSource.remove(it) }
        roadLineElements = emptyList()
        trafficElements = emptyList()
        if (roadLinePoints.size < 2) return

        val (firstIndex, remaining) = remainingLine()
        if (remaining.size < 2) return
        roadLineElements = listOf(line(remaining, roadLineColor)).onEach { lineSource.add(it) }

        // Colour ids follow the route's segments; a run of segments of one known colour makes one
        // line.
        val colorIds = trafficColors.firstOrNull()?.intVector?.toList() ?: return
        val lines = ArrayList<VectorElement>()
        val segmentCount = remaining.size - 1
        var runStart = 0
        for (k in 1..segmentCount) {
            val runColor = colorIds.getOrNull(firstIndex + runStart)
            if (k < segmentCount && colorIds.getOrNull(firstIndex + k) == runColor) continue
            TRAFFIC_COLORS[runColor]?.let { lines.add(line(remaining.subList(runStart, k + 1), it)) }
            runStart = k
        }
        trafficElements = lines.onEach {
            it.setVisible(!isNearDestination)
            trafficSource.add(it)
        }
    }

    /**
     * The points of the route from the progress on: the index of the route point the remaining
     * line continues from, and the line starting at the exact point of the progress (empty once
     * the whole route is driven).
     */
    private fun remainingLine(): Pair<Int, List<MapPos>> {
        val lengths = DoubleArray(roadLinePoints.size)
        for (i in 1 until roadLinePoints.size) {
            lengths[i] = lengths[i - 1] + MapUtils.distance(roadLinePoints[i - 1], roadLinePoints[i])
        }
        val driven = lengths.last() * roadLineProgress / 100f
        val index = (1 until roadLinePoints.size).firstOrNull { lengths[it] > driven } ?: return Pair(roadLinePoints.size - 1, emptyList())
        val from = roadLinePoints[index - 1]
        val to = roadLinePoints[index]
        val segment = lengths[index] - lengths[index - 1]
        val t = if (segment == 0.0) 0.0 else (driven - lengths[index - 1]) / segment
        val start = MapPos(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t)
        return Pair(index - 1, listOf(start) + roadLinePoints.subList(index, roadLinePoints.size))
    }

    private fun line(points: List<MapPos>, color: Int): Line {
        val poses = MapPosVector()
        points.forEach { poses.add(it) }
        val style =
            LineStyleBuilder().apply {
                setColor(Color(color))
                setWidth(roadLineWidth)
            }.buildStyle()
        return Line(poses, style)
    }

    // ---------------- Driving marker ----------------

    override fun drawDrivingMarker(drivingMarkerInfo: DrivingMarkerConfigInfo, cursorMode: CursorMode, isBatterySaverEnabled: Boolean) {
        synchronized(this) {
            val dataSource = navigatorHolder.dataSource(CarLayer.DRIVING_MARKER) ?: return
            drivingMarker?.let { dataSource.remove(it) }
            this.drivingMarkerInfo = drivingMarkerInfo
            this.cursorMode = cursorMode
            isBatterySaverActivated = isBatterySaverEnabled
            val marker = Marker(drivingMarkerPosition(drivingMarkerInfo), drivingMarkerStyle())
            marker.setRotation(MapUtils.toMapRotation(drivingMarkerInfo.bearing))
            dataSource.add(marker)
            drivingMarker = marker
        }
    }

    override fun updateDrivingMarker(drivingMarkerConfigInfo: DrivingMarkerConfigInfo): Boolean {
        synchronized(this) {
            val marker = drivingMarker ?: return false
            val sizeChanged = drivingMarkerInfo?.size != drivingMarkerConfigInfo.size
            drivingMarkerInfo = drivingMarkerConfigInfo
            marker.setPos(drivingMarkerPosition(drivingMarkerConfigInfo))
            marker.setRotation(MapUtils.toMapRotation(drivingMarkerConfigInfo.bearing))
            if (sizeChanged) marker.setStyle(drivingMarkerStyle())
            return true
        }
    }

    override fun getDrivingMarkerConfigInfo(): DrivingMarkerConfigInfo? = synchronized(this) { drivingMarkerInfo }

    override fun updateDrivingMarkerCursorMode(cursorMode: CursorMode) {
        synchronized(this) {
            this.cursorMode = cursorMode
            drivingMarker?.setStyle(drivingMarkerStyle())
        }
    }

    override fun updateDrivingMarkerBatterySaverEnabled(isBatterySaverEnabled: Boolean) {
        synchronized(this) {
            isBatterySaverActivated = isBatterySaverEnabled
            drivingMarker?.setStyle(drivingMarkerStyle())
        }
    }

    /** The marker's position, put on the route line when it is close to it. */
    private fun drivingMarkerPosition(info: DrivingMarkerConfigInfo): MapPos {
        val position = toMapPos(info.coordinate)
        val view = mapView ?: return position
        if (roadLinePoints.size < 2) return position
        val metersPerPixel = MapUtils.distance(view.screenToMap(ScreenPos(0f, 0f)), view.screenToMap(ScreenPos(1f, 0f)))
        return snapToRoadHelper.snap(position, roadLinePoints, metersPerPixel)
    }

    private fun drivingMarkerStyle(): MarkerStyle {
        val drawableId =
            when (cursorMode) {
                CursorMode.COLOR_POINT -> R.drawable.ic_my_location
                CursorMode.DISABLED_POINT -> R.drawable.location_stale
                CursorMode.ARROW ->
                    when (routingType) {
                        RoutingType.MOTORCYCLE -> R.drawable.navigator_motorcycle
                        RoutingType.BICYCLE -> R.drawable.navigator_bicycle
                        RoutingType.PEDESTRIAN -> R.drawable.navigator_pedestrian
                        else -> if (isBatterySaverActivated) R.drawable.navigator_car_battery_saver else R.drawable.navigator_car
                    }
            }
        return markerStyle(drawableId, drivingMarkerInfo?.size ?: DEFAULT_MARKER_SIZE, BillboardOrientation.BILLBOARD_ORIENTATION_GROUND)
    }

    // ---------------- Camera ----------------

    override fun updateCamera(cameraChangeConfig: CameraChangeConfig) {
        val view = mapView ?: return
        val duration = animationDuration(cameraChangeConfig.duration)
        view.setFocusPos(toMapPos(cameraChangeConfig.coordinate), duration)
        view.zoomTo(cameraChangeConfig.zoom, duration)
        cameraChangeConfig.bearing?.let { view.rotateTo(MapUtils.toMapRotation(it), duration) }
        cameraChangeConfig.tilt?.let { view.tiltTo(it, duration) }
    }

    override fun fitToBounds(cameraBounds: CameraBounds) {
        val view = mapView ?: return
        val screen = cameraBounds.screenBounds
        view.moveToFitBounds(
            MapBounds(toMapPos(cameraBounds.mapBounds.min), toMapPos(cameraBounds.mapBounds.max)),
            ScreenBounds(ScreenPos(screen.minX, screen.minY), ScreenPos(screen.maxX, screen.maxY)),
            false,
            false,
            false,
            animationDuration(cameraBounds.duration),
        )
    }

    override fun getMapTiltRange(): MapRange = mapView?.options?.tiltRange ?: MapRange(DEFAULT_MIN_TILT, DEFAULT_MAX_TILT)

    override fun updateMapTiltRange(min: Float, max: Float) {
        mapView?.options?.setTiltRange(MapRange(min, max))
    }

    override fun updateMapTilt(value: Float, duration: Float) {
        mapView?.tiltTo(value, animationDuration(duration))
    }

    override fun resetCameraBearing() {
        mapView?.rotateTo(0f, animationDuration(RESET_BEARING_DURATION))
    }

    private fun animationDuration(requested: Float): Float =
        screenLockConfig.duration(requested, isFpsLimited || isBatterySaverActivated)

    // ---------------- Destination flags ----------------

    override fun drawDestinationMarker(id: String, coordinate: Coordinate, imageResourceId: Int, size: Float): Boolean {
        synchronized(this) {
            val dataSource = navigatorHolder.dataSource(CarLayer.DESTINATION_FLAG) ?: return false
            destinationMarkers.remove(id)?.let { dataSource.remove(it) }
            val marker = Marker(toMapPos(coordinate), markerStyle(imageResourceId, size))
            dataSource.add(marker)
            destinationMarkers[id] = marker
            return true
        }
    }

    override fun removeDestinationMarker(id: String) {
        synchronized(this) {
            val marker = destinationMarkers.remove(id) ?: return
            navigatorHolder.dataSource(CarLayer.DESTINATION_FLAG)?.remove(marker)
        }
    }

    override fun updateDestinationMarkerCoordinate(id: String, coordinate: Coordinate) {
        synchronized(this) { destinationMarkers[id]?.setPos(toMapPos(coordinate)) }
    }

    // ---------------- Hint arrow ----------------

    override fun drawHintArrow(hintArrowInfo: HintArrowInfo) {
        synchronized(this) {
            deleteHintArrow()
            val dataSource = navigatorHolder.dataSource(CarLayer.HINT_ARROW) ?: return
            val points = hintArrowInfo.coordinates.map { toMapPos(it) }
            val style =
                LineStyleBuilder().apply {
                    setColor(Color(HINT_ARROW_COLOR))
                    setWidth(hintArrowInfo.routeLineWidth)
                }.buildStyle()
            val poses = MapPosVector()
            points.forEach { poses.add(it) }
            val head =
                Marker(
                    toMapPos(hintArrowInfo.markerCoordinate),
                    markerStyle(R.drawable.line_arrow, hintArrowInfo.markerSize, BillboardOrientation.BILLBOARD_ORIENTATION_GROUND),
                )
            head.setRotation(MapUtils.toMapRotation(hintArrowInfo.markerBearing))
            hintArrowElements = listOf(Line(poses, style), head).onEach { dataSource.add(it) }
        }
    }

    override fun deleteHintArrow() {
        synchronized(this) {
            val dataSource = navigatorHolder.dataSource(CarLayer.HINT_ARROW)
            hintArrowElements.forEach { dataSource?.remove(it) }
            hintArrowElements = emptyList()
        }
    }

    override fun updateHintArrow(hintArrowInfo: HintArrowInfo) {
        drawHintArrow(hintArrowInfo)
    }

    // ---------------- Battery saver and frame rate ----------------

    override fun updateBatterySaverActivated(activate: Boolean) {
        updateDrivingMarkerBatterySaverEnabled(activate)
    }

    override fun setIsFpsLimited(isLimited: Boolean) {
        isFpsLimited = isLimited
    }

    // ---------------- Map view ----------------

    override fun onMapViewSizeChanged() {
        focusPosition?.let { updateMapFocusPosition(it) }
    }

    override fun updateMapFocusPosition(focusPosition: MapFocusPosition) {
        this.focusPosition = focusPosition
        val view = mapView ?: return
        // The offset is counted in pixels from the view's centre.
        view.options.setFocusPointOffset(
            ScreenPos((focusPosition.x - 0.5f) * view.width, (focusPosition.y - 0.5f) * view.height),
        )
        view.requestRender()
    }

    override fun dispose() {
        synchronized(this) {
            markers.keys.toList().forEach { removeMarker(it) }
            destinationMarkers.keys.toList().forEach { removeDestinationMarker(it) }
            promotionBalloons.values.forEach { navigatorHolder.dataSource(CarLayer.PROMOTION_BALLOON)?.remove(it) }
            promotionBalloons.clear()
            streetNameBalloons.values.forEach { navigatorHolder.dataSource(CarLayer.STREET_NAME_BALLOON)?.remove(it) }
            streetNameBalloons.clear()
            deleteHintArrow()
            drivingMarker?.let { navigatorHolder.dataSource(CarLayer.DRIVING_MARKER)?.remove(it) }
            drivingMarker = null
            drivingMarkerInfo = null
            roadLinePoints = emptyList()
            trafficColors = emptyList()
            redrawRoadLine()
        }
    }

    // ---------------- Helpers ----------------

    private fun toMapPos(coordinate: Coordinate): MapPos = projection.fromWgs84(MapPos(coordinate.x, coordinate.y))

    private fun toMapPos(coordinate: Coordinate4326): MapPos = projection.fromWgs84(MapPos(coordinate.lng, coordinate.lat))

    private fun markerStyle(
        drawableId: Int,
        size: Float,
        orientation: BillboardOrientation = BillboardOrientation.BILLBOARD_ORIENTATION_FACE_CAMERA,
    ): MarkerStyle =
        MarkerStyleBuilder().apply {
            BitmapLoader.load(context, drawableId)?.let { setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(it)) }
            setSize(size)
            setOrientationMode(orientation)
        }.buildStyle()

    private fun balloonStyle(color: Int) =
        BalloonPopupStyleBuilder().apply {
            val balloonColor = Color(color)
            setColor(balloonColor)
            setLeftColor(balloonColor)
            setRightColor(balloonColor)
            setStrokeColor(Color(BALLOON_STROKE))
            setStrokeWidth(1)
        }.buildStyle()

    private companion object {
        const val DEFAULT_MARKER_SIZE = 40f
        const val DEFAULT_MIN_TILT = 30f
        const val DEFAULT_MAX_TILT = 90f
        const val RESET_BEARING_DURATION = 0.5f
        const val HINT_ARROW_COLOR = 0xFFFFFFFF.toInt()
        const val BALLOON_STROKE = 0xFFFFFFFF.toInt()

        /** Traffic colour ids of the route (light, casual, heavy) and the colours they are drawn in. */
        val TRAFFIC_COLORS = mapOf(0 to 0xFF4CAF50.toInt(), 1 to 0xFFFF9800.toInt(), 2 to 0xFFF44336.toInt())
    }
}
