/*
 * Connects a view model's flows to the map renderer and keeps the map in step with them. On
 * construction it registers with the container, installs hint-text listeners that send events back
 * to the view model, and starts one coroutine per flow. Each coroutine collects only while the
 * lifecycle host is at least STARTED. Most handlers choose between a first set or draw call and
 * later update calls, using a readiness flag per feature and `initialized` for the camera. Zoom
 * values arriving before their route or route list is ready are dropped, and the ready handlers
 * then reapply the view model's latest value. release() cancels every collector and resets the
 * renderer.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MapViewManager(
    private val mapEngine: AppContainer,
    private val context: Context,
    private val mapRenderer: EventSink,
    private val lifecycleOwner: LifecycleHost
) {

    /**
     * Last hint sent to the renderer; null means none is shown, which decides between drawHint and
     * updateHint and whether removeHint is needed.
     */
    private var hintArrow: HintArrowInfo? = null
    /**
     * Last bounds passed to setVisibleBounds, kept so that an equal value is not sent again.
     */
    private var mapView: VisibleBounds? = null
    /**
     * The lateinit collaborators must be assigned before the flows that use them emit, because
     * init already launches every collector; reading one unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logger: Logger
    lateinit var appStateStore: StateStore
    lateinit var preferences: ScreenSizeProvider
    lateinit var zoomCalculator: RouteCache
    lateinit var balloonFactory: BalloonFactory
    lateinit var iconProvider: IconProvider
    lateinit var cameraUpdater: ZoneManager
    lateinit var balloonSelector: BalloonSelector
    lateinit var streetNameRemover: RemoveInvalidStreetNameBalloonsUseCase
    lateinit var streetNameInserter: StreetNameInserter
    lateinit var streetNameSync: StreetNameSynchronizer
    lateinit var tripState: ScreenRectCalculator
    /**
     * In this class only clearFlag and clearLayer reset their flags; routeReady, listReady and
     * pathReady stay true once set, so after that every later value takes the update path.
     */
    private var routeReady = false
    private var listReady = false
    private var pathReady = false
    private var tileReady = false
    private var layerReady = false
    /**
     * Set by the first location update; until then marker events are dropped and follow mode is
     * set without animation.
     */
    private var initialized = false

    /**
     * The view model is built on first access, either from a listener callback or from a
     * collector, and reused afterwards.
     */
    private val navigatorLazy = lazy { mapEngine.engine().createViewModel() }

    /**
     * SupervisorJob keeps one failing collector from cancelling the others; release() cancels them
     * all together.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers2.main())
    /**
     * Read only when the icon flow emits, so changing it through setZoomState does not redraw the
     * current icon by itself.
     */
    private val zoomState = MutableStateFlow(0)

    /**
     * Holds exactly the balloons the layer accepted, so removeBalloons removes only what this
     * class added.
     */
    private val pendingBalloons = mutableSetOf<Balloon>()

    /**
     * Ids of street-name balloons currently on the map, as reported by the inserter and remover.
     */
    private val streetNameIds = mutableSetOf<Int>()

    private val navigatorInstance: MapViewModel
        get() = navigatorLazy.value

    init {
        // Registration comes before the listeners and collectors are set up.
        mapEngine.register(this)
        bindListeners()
        observeMapStates()
    }

    private suspend fun addPromotionBalloons(
        items: List<Item2>,
        layer: BalloonLayer
    ) {
        // The list index becomes the balloon id, for example "0", "1". Items with no balloon are
        // skipped, and balloons the layer rejects are not tracked for removal.
        items.forEachIndexed { idx, item ->
            val sb = balloonSelector.createBalloon(idx.toString(), item) ?: return@forEachIndexed
            val added = layer.addBalloon(sb)
            if (added) pendingBalloons.add(sb)
        }
    }

    /**
     * Duration is converted from milliseconds to seconds, so 1500 gives 1.5f; when required is
     * false the duration is 0f.
     */
    private fun createCameraUpdate(result: SearchNode, required: Boolean): CameraUpdate {
        return CameraUpdate(
            result.location,
            result.coordinate,
            result.zoom,
            result.bearing,
            result.tilt,
            if (required) result.duration / 1000f else 0f
        )
    }

    /**
     * Cancelling the scope first stops the collectors, so none of them calls the renderer after
     * reset.
     */
    fun release() {
        scope.cancel()
        mapRenderer.reset()
    }

    private fun bindListeners() {
        // Both listeners send the same TextChanged event to the view model.
        mapRenderer.setHintUpdateListener { info: String ->
            navigatorInstance.dispatch(MapEvent.TextChanged(info))
        }
        mapRenderer.setHintListener { info: String ->
            navigatorInstance.dispatch(MapEvent.TextChanged(info))
        }
    }

    /**
     * Calling this again, in addition to the call in init, would launch a second collector for
     * every flow.
     */
    fun observeMapStates() {
        scope.launch(Dispatchers2.default()) {
            // repeatOnLifecycle stops collecting below STARTED and resubscribes on return.
            // collectLatest cancels a handler that is still running when a newer value arrives,
            // which affects suspend handlers such as refreshBalloons and syncStreetNameBalloons.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.routeListFlow.collectLatest { list ->
                    applyRouteList(list)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.routeStateFlow.collectLatest { themedLineInfo ->
                    applyRoutes(themedLineInfo)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null route is ignored, so the route already drawn stays on the map.
                navigatorInstance.routeFlow.collectLatest { route ->
                    route?.let { applyRoute(it) }
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.locationFlow.collectLatest { update ->
                    applyLocationUpdate(update)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null zoom config is skipped.
                navigatorInstance.routeZoomFlow.collectLatest { zoom ->
                    zoom?.let { applyZoom(it) }
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.zoomStateFlow.collectLatest { zoom ->
                    applyZoomForRoute(zoom)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.markerEvents.collectLatest { event ->
                    applyMarkerEvent(event)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.tileFlow.collectLatest { tile ->
                    applyTile(tile)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.layerFlow.collectLatest { fragment ->
                    applyLayer(fragment)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.promotionContent.collectLatest { balloon ->
                    refreshBalloons(balloon)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.flagState.collectLatest { flag ->
                    applyFlag(flag)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.streetNameBalloons.collectLatest { balloon ->
                    syncStreetNameBalloons(balloon)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The icon is built with whatever zoomState holds at the moment the icon emits.
                navigatorInstance.iconFlow.collectLatest { iconSpec ->
                    applyIcon(iconSpec, zoomState.value)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.hintState.collectLatest { hint ->
                    applyHint(hint)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.routeProgressFlow.collectLatest { progress ->
                    applyRouteProgress(progress)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.trafficFlow.collectLatest { enabled ->
                    setTrafficMode(enabled)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.routeZoomLevelFlow.collectLatest { scaleZoom ->
                    setZoomLevel(scaleZoom)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.frameRateState.collectLatest { frameRate ->
                    mapRenderer.setFrameRate(frameRate)
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.cameraLockState.collectLatest { locked ->
                    if (locked) mapRenderer.lockCamera() else mapRenderer.unlockCamera()
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Bounds are compared with equals, so only a changed value reaches the renderer.
                navigatorInstance.visibleBoundsFlow.collectLatest { bounds ->
                    if (bounds != mapView) {
                        mapView = bounds
                        mapRenderer.setVisibleBounds(bounds)
                    }
                }
            }
        }
        scope.launch(Dispatchers2.default()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigatorInstance.mapStyleFlow.collectLatest { style ->
                    mapRenderer.applyStyle(context, style)
                }
            }
        }
    }

    /**
     * Animation is used only after the first camera update. The follow flag itself is set in every
     * case.
     */
    private fun applyFlag(flag: Boolean) {
        if (initialized) {
            mapRenderer.animateFollowMode(flag)
        }
        mapRenderer.setFollowMode(flag)
    }

    private fun applyMarkerEvent(event: MarkerEvent) {
        if (initialized) mapRenderer.showMarker(event)
    }

    /**
     * The first update always animates with the node's full duration, for example 2000 ms becomes
     * 2.0f, and it marks the manager initialized.
     */
    private fun applyLocationUpdate(update: LocationUpdate) {
        if (!initialized) {
            initialized = true
            val initialUpdate = createCameraUpdate(update.node, true)
            mapRenderer.animateTo(initialUpdate, update.start, update.end)
            return
        }
        // For later updates, isInZone decides whether the duration is kept or set to zero. The
        // last camera coordinate may be null if the renderer has none.
        val during = cameraUpdater.isInZone(
            update.node.coordinate,
            mapRenderer.lastCameraUpdate()?.coordinate,
            update.start, update.end
        )
        val result = createCameraUpdate(update.node, during)
        mapRenderer.setCameraUpdate(result)
    }

    /**
     * Removes every tracked balloon and empties the set, so a second call does nothing.
     */
    fun removeBalloons(layer: BalloonLayer) {
        pendingBalloons.forEach { b ->
            layer.remove(b)
        }
        pendingBalloons.clear()
    }

    /**
     * Resetting tileReady makes the next non-null tile go through setTile again instead of
     * updateTile.
     */
    fun clearFlag() {
        mapRenderer.clearMap()
        tileReady = false
    }

    /**
     * The remover returns the ids it took off the map, and these are dropped from the tracked set.
     */
    private suspend fun removeInvalidStreetNameBalloons(list: List<ThemedStreetNameBalloon>) {
        streetNameRemover.invoke(mapRenderer, list, streetNameIds).let { asfIds ->
            streetNameIds.removeAll(asfIds)
        }
    }

    fun clearLayer() {
        mapRenderer.clearLayers()
        layerReady = false
    }

    fun setZoomState(minPoints: Int) {
        zoomState.value = minPoints
    }

    private suspend fun insertNewStreetNameBalloons(list: List<ThemedStreetNameBalloon>) {
        streetNameInserter.insert(mapRenderer, list, streetNameIds).let { asfIds ->
            streetNameIds.addAll(asfIds)
        }
    }

    /**
     * Removal runs before insertion, so the set no longer holds stale ids when the inserter checks
     * it.
     */
    private suspend fun syncStreetNameBalloons(list: List<ThemedStreetNameBalloon>) {
        removeInvalidStreetNameBalloons(list)
        insertNewStreetNameBalloons(list)
    }

    /**
     * The first list is drawn and marks paths ready; every later list is passed to updatePaths.
     */
    private fun applyRoutes(infos: List<AlterBalloonInfo>) {
        val pathListReady = pathReady
        if (pathListReady) {
            mapRenderer.updatePaths(infos)
            return
        }
        mapRenderer.drawPaths(infos)
        pathReady = true
    }

    /**
     * Synchronized because it runs both from the zoom collector and from onRouteListReady, which
     * is itself inside the synchronized applyRouteList. The lock is reentrant, so this nested call
     * does not block.
     */
    @Synchronized
    private fun applyZoom(config: RouteLineZoomConfig) {
        if (listReady) {
            val m = zoomCalculator.calculateZoom(config.routeLineZoom, config.routeLineZoomLevel)
            mapRenderer.setZoom(m)
        }
    }

    @Synchronized
    private fun applyRouteList(list: List<ThemedLineInfo>) {
        if (listReady) mapRenderer.updateRouteList(list) else onRouteListReady(list)
    }

    /**
     * After the list is set, the current routeZoomFlow value is reapplied, because a zoom that
     * arrived earlier was ignored while listReady was false.
     */
    private fun onRouteListReady(list: List<ThemedLineInfo>) {
        mapRenderer.setRouteList(list)
        listReady = true
        navigatorInstance.routeZoomFlow.value?.let { applyZoom(it) }
    }

    /**
     * A null tile before the first tile does nothing. A null tile afterwards clears the map and
     * resets tileReady.
     */
    private fun applyTile(tile: Coordinate4326?) {
        if (tileReady) {
            if (tile != null) {
                mapRenderer.updateTile(tile)
            } else {
                clearFlag()
            }
        } else {
            tile?.let { onTileReady(it) }
        }
    }

    private fun onTileReady(fragment: Coordinate4326) {
        mapRenderer.setTile(fragment)
        tileReady = true
    }

    /**
     * Each hint is sent with a fixed 13.0f as its second value. A null hint removes the arrow only
     * if one is shown, so repeated nulls do nothing.
     */
    private fun applyHint(hint: HintState?) {
        if (hint != null) {
            val infos = HintArrowInfo(
                hint.coordinates,
                13.0f,
                hint.markerCoordinate,
                hint.markerBearing, hint.markerSize
            )
            if (hintArrow == null) {
                logger.log("hintArrow", "drawHint with ${infos.markerCoordinate}")
                mapRenderer.drawHint(infos)
            } else {
                logger.log("hintArrow", "update Hint with ${infos.markerCoordinate}")
                mapRenderer.updateHint(infos)
            }
            hintArrow = infos
        } else {
            hintArrow?.let {
                logger.log("hintArrow", "delete hint with ${it.markerCoordinate}")
                mapRenderer.removeHint()
                hintArrow = null
            }
        }
    }

    private fun applyRoute(route: ThemedLineInfo) {
        if (routeReady) {
            mapRenderer.updateRoute(route)
        } else {
            onRouteReady(route)
        }
    }

    /**
     * Routing type is set before the route itself. Afterwards the latest zoomStateFlow value is
     * applied, since earlier zoom values were ignored.
     */
    private fun onRouteReady(builder: ThemedLineInfo) {
        mapRenderer.setRoutingType(builder.routingType)
        mapRenderer.setRoute(builder)
        routeReady = true
        // Apply the pending zoom now that the route is drawn
        applyZoomForRoute(navigatorInstance.zoomStateFlow.value)
    }

    /**
     * Default specs use the provider's default icon. Any other spec goes to the balloon factory
     * together with the current zoomState value.
     */
    private fun applyIcon(iconSpec: IconSpec, type: Int) {
        mapRenderer.setIcon(
            if (iconSpec is IconSpec.Default) {
                iconProvider.defaultIcon()
            } else {
                balloonFactory.iconFor(iconSpec, type)
            }
        )
    }

    private fun applyRouteProgress(progress: RouteProgress) {
        // Duration is converted from milliseconds to seconds, so 750 gives 0.75f.
        mapRenderer.updateProgress(progress.progress, progress.durationMillis / 1000f)
    }

    /**
     * Works like applyTile: a null before the first layer is ignored, and a null afterwards clears
     * the layers and resets layerReady.
     */
    private fun applyLayer(fragment: Coordinate4326?) {
        if (layerReady) {
            if (fragment != null) {
                mapRenderer.updateLayer(fragment)
            } else {
                clearLayer()
            }
        } else {
            fragment?.let { onLayerReady(it) }
        }
    }

    private fun onLayerReady(fragment: Coordinate4326) {
        mapRenderer.setLayer(fragment)
        layerReady = true
    }

    private fun setTrafficMode(enabled: Boolean) {
        mapRenderer.setTraffic(enabled)
    }

    /**
     * The renderer is used as the balloon layer. All tracked balloons are removed before the new
     * list is added, so an empty list just clears the promotions.
     */
    private suspend fun refreshBalloons(content: List<Item2>) {
        removeBalloons(mapRenderer)

        // Добавляем шары
        addPromotionBalloons(content, mapRenderer)
    }

    /**
     * Values that arrive before the route is ready are dropped, and onRouteReady does not reapply
     * this flow.
     */
    private fun setZoomLevel(scaleZoom: Float) {
        if (routeReady) mapRenderer.setRouteZoom(scaleZoom)
    }

    /**
     * Applies the route line zoom once the route has been drawn.
     */
    private fun applyZoomForRoute(config: RouteLineZoomConfig) {
        // Called both by the zoomStateFlow collector and by onRouteReady, which supplies the
        // latest value once the route exists.
        if (routeReady) {
            val m = zoomCalculator.calculateZoom(config.routeLineZoom, config.routeLineZoomLevel)
            mapRenderer.setZoomForRoute(m)
        }
    }

    companion object
}
