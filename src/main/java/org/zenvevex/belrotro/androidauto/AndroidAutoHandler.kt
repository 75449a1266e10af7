/*
 * Connects the phone app's navigation, location, compass and bookmark data to the Android Auto car
 * session. On construction it registers a bridge object with BelrotroAndroidAuto. When the car
 * lifecycle reaches onCreate, it starts the core service, builds a CarMapView and CarNavigator,
 * publishes the view on stateFlow, and starts the LiveData and flow observers. Location fixes from
 * coreViewModel feed the car stores and, while not navigating, move the user marker and, if camera
 * follow is on, the camera. The map view is added to the window only after the navigator reports
 * twelve layer loads and a further one-second delay. onDestroy releases the navigator, cancels the
 * scope, removes the view, clears mapView and navigationLayer, and posts a stop-navigation event.
 */
package org.zenvevex.belrotro.androidauto

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bearing.BearingCalculator
import org.zenvevex.belrotro.bookmark.data.local.dao.BookmarkDao
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase
import unnamed.BookmarkEntity
import unnamed.BookmarkType
import carapp.CarAppState
import carconfig.CarConfigFactory
import carhelpers.DistanceFormatter
import carhelpers.SnapToRoadHelper
import carhelpers.TimeHelper
import carhelpers.TransliterationHelper
import mapview.CarMapView
import model.CarPlace
import model.CompassData
import model.NavigationState as NavigationStatus
import model.ShortcutBookmark
import model.ThemeMode
import carnavigator.CarNavigator
import carnavigator.MapCameraHelper
import carrenderer.ContextHolder
import carrenderer.NavigationMapRenderer
import carrenderer.NavigatorHolder
import com.rallevia.core.MapPos
import com.rallevia.core.MapRange
import common.AndroidAutoUtils
import common.GeneralUtils
import unnamed.DeviceUtils
import unnamed.ThemeController
import common.MapUtils
import common.NotificationHelper
import common.UserLocationLayer
import org.zenvevex.androidauto.data.datasource.compass.AndroidAutoCompassDataSource
import deeplink.IntentLocationResolver
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.zenvevex.androidauto.data.datasource.location.AndroidAutoLocationDatasource
import org.greenrobot.eventbus.EventBus
import logging.ErrorLogger
import marker.MarkerStyle
import navigation.CameraState
import org.zenvevex.belrotro.navigator.model.NavigationState
import org.zenvevex.belrotro.navigator.NavigatorConstants
import org.belrotro.utils.model.LocationExtra
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.model.CompassExtra
import org.zenvevex.belrotro.model.viewModel.CoreViewModel
import org.zenvevex.belrotro.navigator.model.MessageEvent
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason
import org.zenvevex.belrotro.navigator.service.CoreService
import vs.RoutesInfo
import routinglauncher.RoutingLauncher
import routingsource.RoutingSource
import screenlock.ScreenLockConfig
import org.zenvevex.androidauto.data.datasource.bookmark.AndroidAutoBookmarkDatasource
import org.zenvevex.core.domain.repository.entity.DarkModeUpdatePolicy
import org.zenvevex.androidauto.BelrotroAndroidAuto
import org.zenvevex.belrotro.core.common.mapmanager.MapManager

/** Initializes and manages the Android Auto environment. */
class AndroidAutoHandler(val app: BaseApplication) {

    // Lazy
    private val coreViewModel: CoreViewModel by lazy {
        // Resolved on first use, so the provider is only asked once the car session first touches
        // the view model, not when the handler is constructed.
        BaseApplication.getViewModelProvider(app)
    }

    // Settings
    // Read on each use: the application's graph fills themeManager in onCreate.
    val settings: ThemeController
        get() = app.themeManager

    /**
     * Turns the previous position, the new position and the raw fix into the marker bearing;
     * onLocationUpdate calls it before lastPosition is overwritten.
     */
    private val movementFilter = BearingCalculator()

    // ---------------- MAP ----------------
    private var lastPosition: MapPos? = null
    /**
     * Together with lastPosition, this holds the latest fix, written after every non-null
     * location. onNavigationStateChanged redraws the marker from it, and it falls back to
     * UserLocationLayer.DEFAULT_VALUE while still null before the first fix.
     */
    private var accuracy: Float? = null
    private var bearing: Float? = null

    // ---------------- AA RUNTIME ----------------
    private var mapView: CarMapView? = null

    /**
     * Fixed zoom that configureMap applies on every camera move.
     */
    private val navigationZoom: Float
        get() = 18f

    /**
     * Built per car session in createMapView. Its layer-load callback decides when the map is
     * shown, and its vector data source hosts the user-location layer.
     */
    private var navigator: CarNavigator? = null

    /**
     * Built lazily by updateUserLocation and reset to null in onDestroy, so the next session
     * builds a layer against the new navigator's source.
     */
    private var navigationLayer: UserLocationLayer? = null

    /**
     * Last camera target from updateMapState; NavigationStateCollector replays it when camera
     * follow is switched on.
     */
    private var cameraPosition: CameraState? = null

    /**
     * Replaced in each onCreate because onDestroy cancels it, and a cancelled scope cannot launch
     * new coroutines.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    // العناصر
    private val shortcutSink: AndroidAutoBookmarkDatasource = CarAppState.shortcutStore

    /**
     * Shared CarAppState store that receives each location and the bearing between fixes.
     */
    private val locationSink: AndroidAutoLocationDatasource = CarAppState.locationStore

    /**
     * Shared store that receives validated compass readings.
     */
    private val compassSink: AndroidAutoCompassDataSource = CarAppState.compassStore

    /**
     * Resolves incoming car intents to a position for onNewIntent.
     */
    private val androidAutoService: IntentLocationResolver = IntentLocationResolver.create()

    /**
     * Source for both the one-off shortcut list and the live home/work bookmarks.
     */
    private val bookmarkDao: BookmarkDao = BelrotroDatabase.getAppDatabase(app).getBookmarkDao()

    init {
        // Registers the bridge; the car side calls back into the members of this object.
        BelrotroAndroidAuto.initialize(
            object : BelrotroAndroidAuto.ToAndroidAutoInterface {
                // Only attaches a lifecycle observer; all setup and teardown happen when the car
                // lifecycle reaches onCreate or onDestroy.
                override fun setup(context: Context, windowManager: WindowManager, lifecycleOwner: LifecycleOwner) {

                    lifecycleOwner.lifecycle.addObserver(
                        object : DefaultLifecycleObserver {
                            // Order matters: a fresh scope comes first because the navigator
                            // callback and observers launch into it. createMapView runs before
                            // stateFlow is updated so a non-null view is published. Observers
                            // start last, so the first fix finds mapView and navigator already
                            // set.
                            override fun onCreate(owner: LifecycleOwner) {
                                super.onCreate(owner)
                                scope = CoroutineScope(Dispatchers.Main)
                                onAndroidAutoStarted(context)
                                createMapView(context, windowManager)
                                BelrotroAndroidAuto.stateFlow.update { mapView }
                                startObservers(context, lifecycleOwner)
                                CarAppState.getSession().setConfig(CarConfigFactory.create(app))
                            }

                            override fun onDestroy(owner: LifecycleOwner) {
                                super.onDestroy(owner)
                                // Undoes onAndroidAutoStarted's running flag after releasing the
                                // navigator.
                                navigator?.release()
                                coreViewModel.setIsAndroidAutoRunning(false)

                                // Cancelling also drops a pending showMapDelayed, so the view is
                                // not added after it has been removed.
                                if (scope.isActive) {
                                    scope.cancel()
                                }

                                // removeView throws when the view was never attached, for example
                                // if the session ends before the delayed add runs; the error is
                                // logged and teardown continues.
                                try {
                                    windowManager.removeView(mapView)
                                } catch (e: Exception) {
                                    ErrorLogger.log(e)
                                }
                                // Clearing both lets a later session start fresh, and stops
                                // updateUserLocation from reusing a layer tied to the released
                                // navigator.
                                mapView = null
                                navigationLayer = null
                                // Broadcasts a stop with STOP_NAVIGATION_VIA_ANDROID_AUTO as the
                                // only reason.
                                EventBus.getDefault().post(
                                    MessageEvent(
                                        301,
                                        listOf(
                                            NavigatorStopReason.STOP_NAVIGATION_VIA_ANDROID_AUTO,
                                        ),
                                    ),
                                )
                            }
                        },
                    )
                }

                // Re-evaluated on every read, so the car side always sees the current state.
                override val isHighAccuracyGPSEnabled: Boolean
                    get() = GeneralUtils.isAvailable(app)

                override val isAppInstalledForTheFirstTime: Boolean
                    get() = AndroidAutoUtils.isEnabled(app)

                // The when has no else branch, so it must cover every DarkModeUpdatePolicy value;
                // the automatic and Android-setting policies both map to Auto.
                override val themeMode: ThemeMode
                    get() = when (settings.themeState) {
                        DarkModeUpdatePolicy.AUTOMATIC, DarkModeUpdatePolicy.ANDROID_SETTING -> ThemeMode.Auto
                        DarkModeUpdatePolicy.ALWAYS_DAY -> ThemeMode.Light
                        DarkModeUpdatePolicy.ALWAYS_NIGHT -> ThemeMode.Dark
                    }

                override fun onNewIntent(
                    intent: Intent,
                    onRouteUpdate: (MapPos) -> Unit,
                    onStopNavigation: () -> Unit,
                ) {
                    // Both a null result and the failure callback end in onStopNavigation, so
                    // onRouteUpdate always gets a position.
                    androidAutoService.resolve(
                        intent,
                        { result ->
                            if (result != null) {
                                onRouteUpdate(result.position)
                            } else {
                                onStopNavigation()
                            }
                        },
                        { onStopNavigation() },
                    )
                }

                // Each call builds a new renderer from the current mapView and navigator, so it
                // should follow onCreate, which creates both.
                override fun getMapManager(context: Context): MapManager = createNavigationComponent(context)

                // Car-initiated routes go through the same RoutingLauncher as the phone, tagged
                // with RoutingSource.ANDROID_AUTO.
                override fun requestStartNavigation(navigationRequest: RoutesInfo) {
                    RoutingLauncher(BaseApplication.getAppContext(), null)
                        .start(
                            navigationRequest,
                            0,
                            null,
                            null,
                            RoutingSource.ANDROID_AUTO,
                        )
                }
            },
        )
    }

    /**
     * From API 30 it uses the window's current bounds; earlier versions use the deprecated display
     * metrics. The pixel size is passed to the map in addMapView.
     */
    private fun getWindowSize(windowManager: WindowManager) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            Size(
                windowMetrics.bounds.width(),
                windowMetrics.bounds.height(),
            )
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)
            Size(metrics.widthPixels, metrics.heightPixels)
        }

    fun handleMessageEvent(messageEvent: MessageEvent): Boolean {
        when (messageEvent.command) {
            else -> {}
        }
        return false
    }

    /**
     * Read from the view model at each call, so checks reflect the current navigation state.
     */
    private fun isNavigating(): Boolean = coreViewModel.isNavigationRunning()

    /**
     * Both collectors run in scope and stop when onDestroy cancels it. Display-mode changes go to
     * the navigator, and camera-follow changes may recenter the map.
     */
    private fun observeOnAndroidAutoState() {
        scope.launch {
            CarAppState.getSession().getDisplayModeFlow().collect(AndroidAutoStateCollector())
        }

        scope.launch {
            CarAppState.getSession().getCameraFollowFlow().collect(NavigationStateCollector())
        }
    }

    /**
     * firstOrNull keeps the first bookmark of each type and ignores duplicates. A missing type
     * writes null, so deleting home clears the car's home shortcut. Example: a list with only WORK
     * sets work and clears home.
     */
    private fun updateHomeWork(list: List<BookmarkEntity>) {
        val home = list.firstOrNull { it.type == BookmarkType.HOME }
        val work = list.firstOrNull { it.type == BookmarkType.WORK }

        home?.let {
            val homePoint = CarPlace(it.title, position = MapPos(it.x, it.y))
            val shortCutBookmark = ShortcutBookmark(homePoint, ShortcutBookmark.Type.HOME)
            shortcutSink.setHomeBookmark(shortCutBookmark)
        } ?: shortcutSink.setHomeBookmark(null)

        work?.let {
            val workPoint = CarPlace(it.title, position = MapPos(it.x, it.y))
            val shortCutBookmark = ShortcutBookmark(workPoint, ShortcutBookmark.Type.WORK)
            shortcutSink.setWorkBookmark(shortCutBookmark)
        } ?: shortcutSink.setWorkBookmark(null)
    }

    /**
     * The shortcut list is read once, not observed, so later edits to pins reach the sink only in
     * a new session. Home and work are observed live.
     */
    private fun observeOnBookmark(lifecycleOwner: LifecycleOwner) {
        scope.launch {
            val bookmarks = bookmarkDao.getBookmarksChunk(50, 0)
            val shortcuts =
                bookmarks
                    .filter { it.type != BookmarkType.HOME && it.type != BookmarkType.WORK }
                    .map {
                        // Any type other than PIN1 to PIN4 also maps to PIN1; for example PIN3
                        // stays PIN3.
                        val shortType =
                            when (it.type) {
                                BookmarkType.PIN1 -> ShortcutBookmark.Type.PIN1
                                BookmarkType.PIN2 -> ShortcutBookmark.Type.PIN2
                                BookmarkType.PIN3 -> ShortcutBookmark.Type.PIN3
                                BookmarkType.PIN4 -> ShortcutBookmark.Type.PIN4
                                else -> ShortcutBookmark.Type.PIN1
                            }
                        val point = CarPlace(it.title, position = MapPos(it.x, it.y))
                        ShortcutBookmark(point, shortType)
                    }
            shortcutSink.setOtherBookmarks(shortcuts)
        }

        // Observed with the car lifecycle owner, so the observer is removed when that lifecycle is
        // destroyed.
        bookmarkDao.getBookmarksByTypes(BookmarkType.HOME.name, BookmarkType.WORK.name)
            .observe(lifecycleOwner) { list -> updateHomeWork(list) }
    }

    private fun observeNavigation(
        lifecycleOwner: LifecycleOwner,
        context: Context,
    ) {
        // All three observers are bound to the car lifecycle and stop with it.
        coreViewModel.navigationState.observe(lifecycleOwner) { onNavigationStateChanged(it) }
        coreViewModel.getLocation().observe(lifecycleOwner) { onLocationUpdate(context, it) }
        coreViewModel.getCompass().observe(lifecycleOwner) { onCompassUpdate(it) }
    }

    private fun showMapDelayed(
        windowManager: WindowManager,
        mapView: CarMapView?,
    ) {
        // Runs in scope, so cancelling in onDestroy during the one-second wait skips the add.
        scope.launch {
            delay(1_000)
            addMapView(mapView, windowManager)
        }
    }

    private fun onAndroidAutoStarted(context: Context) {
        // Prepares notifications and marks Android Auto as running before the service check.
        NotificationHelper.prepare(context)
        coreViewModel.setIsAndroidAutoRunning(true)
        // The car map and the car's routes follow CoreService's fixes. The phone's map screen
        // starts it; a car session begun without that screen starts it here (the car host is bound
        // to the app, so the start is allowed).
        if (!DeviceUtils.isServiceRunning(context, CoreService::class.java)) {
            // startService can throw IllegalStateException when the app may not start a service;
            // the error is logged and the session carries on without it.
            try {
                context.startService(Intent(context, CoreService::class.java))
            } catch (e: IllegalStateException) {
                ErrorLogger.log(e)
            }
        }
    }

    private fun createMapView(
        context: Context,
        windowManager: WindowManager,
    ) {
        val mapViewLocal = CarMapView(context)
        // On every map change, the user layer is redrawn only when it reports needsRefresh.
        mapViewLocal.setOnMapChangedListener {
            navigationLayer?.let {
                if (it.needsRefresh()) {
                    it.refresh()
                }
            }
        }

        mapView = mapViewLocal
        // Starts the camera at the last known position, or DEFAULT_POSITION when none exists.
        MapCameraHelper.moveTo(mapViewLocal, GeneralUtils.getLastKnownPosition() ?: DEFAULT_POSITION)
        // A new counter per map view, so every session counts layer loads from zero.
        val counter = AtomicInteger(0)
        navigator =
            CarNavigator(
                context,
                mapViewLocal,
            ) {
                onMapLayerLoaded(counter, windowManager)
            }
    }

    private fun startObservers(
        context: Context,
        lifecycleOwner: LifecycleOwner,
    ) {
        // Navigation and location LiveData first, then the session flows, then bookmarks.
        observeNavigation(lifecycleOwner, context)
        observeOnAndroidAutoState()
        observeOnBookmark(lifecycleOwner)
    }

    private fun configureMap(
        view: CarMapView,
        position: CameraState,
    ) {
        val zoom = navigationZoom

        // The camera animates only for short jumps. If MapUtils.distance gives 300, it uses
        // position.duration; if it gives 800, the duration is 0 and the camera snaps.
        val shouldAnimate = MapUtils.distance(view.getFocusPos(), position.position) < 500.0

        MapCameraHelper.animateTo(
            view,
            position.position,
            zoom,
            if (shouldAnimate) position.duration else 0.0f,
        )

        // Rotation always uses position.duration, even when the move snaps.
        view.rotateTo(
            MapUtils.toMapRotation(position.bearing),
            position.duration,
        )

        view.tiltTo(70f, 0.4f)
        view.getOptions().setTiltRange(
            MapRange(
                70.0f,
                0.4f,
            ),
        )
    }

    private fun updateMapState(
        context: Context,
        view: CarMapView?,
        pos: MapPos,
        bearing: Float,
        accuracy: Float,
    ) {
        // Short moves animate the marker: a distance of 60 from lastPosition passes 1f, while 150
        // passes 0f.
        val animate = MapUtils.distance(pos, lastPosition) < 100.0

        updateUserLocation(
            context,
            pos,
            bearing,
            accuracy,
            if (animate) 1f else 0f,
        )

        val newPos =
            CameraState(
                pos,
                bearing,
                accuracy,
                1.0f,
            )

        // Stored even when follow is off, so switching follow on can jump straight to it.
        cameraPosition = newPos
        // Reads the flow's current value, not a collected emission.
        if (CarAppState
                .getSession()
                .getCameraFollowFlow()
                .value
        ) {
            configureMap(view!!, newPos)
        }
    }

    private fun createNavigationComponent(context: Context): NavigationMapRenderer {
        // The holders wrap the navigator and context for the helpers handed to the renderer.
        val navigatorHolder = NavigatorHolder(navigator)
        val contextHolder = ContextHolder(context)
        return NavigationMapRenderer(
            context,
            mapView,
            navigatorHolder,
            SnapToRoadHelper(contextHolder),
            TimeHelper(contextHolder),
            TransliterationHelper(contextHolder),
            ScreenLockConfig(),
            DistanceFormatter(contextHolder),
        )
    }

    /** تحديث موقع المستخدم */
    private fun updateUserLocation(
        context: Context,
        pos: MapPos,
        bearing: Float,
        accuracy: Float,
        size: Float,
    ) {
        // Guards the null check and creation together, so only one layer is built if calls
        // overlap.
        synchronized(this) {
            // Fixes that arrive before the navigator and its vector source exist move no marker.
            val localNavigator = navigator ?: return
            val source = localNavigator.getVectorDataSource() ?: return

            if (navigationLayer == null) {
                // The routing type is read once, when the layer is created. The layer starts
                // hidden if navigation is already running.
                navigationLayer =
                    UserLocationLayer(
                        context,
                        source,
                        coreViewModel.getCurrentRoutingType().value,
                        90,
                    )
                        .apply {
                            setMarkerStyle(MarkerStyle.ARROW)
                            setVisible(!isNavigating())
                        }
            }

            navigationLayer?.update(
                pos,
                accuracy,
                bearing,
                size,
            )
        }
    }

    /** تحديث الموقع */
    private fun onLocationUpdate(
        context: Context,
        location: LocationExtra?,
    ) {
        // The bearing between fixes is forwarded even when location itself is null.
        coreViewModel.getLocationInfo()?.getBearingBetweenCurrentAndLastLocation()?.toFloat()?.let {
            locationSink.updateBearingBetweenCurrentAndLastLocation(it)
        }
        location?.let {
            locationSink.updateLocation(it.location)
            val pos = MapPos(it.coordinate3857.x, it.coordinate3857.y, 0.0)
            // While navigating with a layer present, only the sinks and stored fix are updated.
            // With no layer yet, the branch still runs, so the first fix creates the layer even
            // mid-navigation.
            if (!isNavigating() || navigationLayer == null) {
                val locationAccuracy = it.location.accuracy
                // Computed before lastPosition is overwritten, so the filter sees the previous
                // position.
                val locationBearing = movementFilter.calculate(lastPosition, pos, it.location)
                updateMapState(context, mapView, pos, locationBearing, locationAccuracy)
            }
            // Stored whether or not the map was moved, so the next distance and bearing use this
            // fix.
            lastPosition = pos
            accuracy = it.location.accuracy
            bearing = it.location.bearing
        }
    }

    /** تحديث البوصلة */
    private fun onCompassUpdate(compass: CompassExtra?) {
        // Invalid readings are dropped here, which is what makes the !! below hold.
        if (!DeviceUtils.isValidCompass(compass)) return
        compassSink.updateCompassExtra(CompassData(compass!!.angle, compass.accuracy, compass.time))
    }

    /** تحديث حالة الملاحة */
    private fun onNavigationStateChanged(state: NavigationState?) {
        // The navigator publishes Navigating at its start and Active with each progress report.
        val navigating = state is NavigationState.Navigating || state is NavigationState.Active
        // Redraws the marker at the last fix with size 0, the same value updateMapState passes for
        // non-animated moves.
        navigationLayer?.update(
            lastPosition,
            accuracy ?: UserLocationLayer.DEFAULT_VALUE,
            bearing ?: UserLocationLayer.DEFAULT_VALUE,
            0f,
        )
        // The marker is hidden while Navigating or Active, and shown for any other state,
        // including null.
        navigationLayer?.setVisible(!navigating)
        // Mirrors the same decision into the car session's status.
        CarAppState.getSession().setNavigationStatus(if (navigating) NavigationStatus.STARTED else NavigationStatus.STOPPED)
    }

    /** إضافة الـ View */
    private fun addMapView(
        mapView: CarMapView?,
        windowManager: WindowManager,
    ) {
        // Nothing is added when no view was built.
        if (mapView == null) return

        // Applies the session's current display mode before the view first appears.
        navigator?.setDisplayMode(CarAppState.getSession().getDisplayModeFlow().value)
        // Adds a full-screen, hardware-accelerated private presentation window holding the map.
        windowManager.addView(
            mapView,
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PRIVATE_PRESENTATION,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.RGBX_8888,
            ),
        )

        // Gives the map the window's pixel size after it is attached.
        getWindowSize(windowManager).apply {
            mapView.setNewMapWidth(this.width)
            mapView.setNewMapHeight(this.height)
        }
    }

    /** عند تحميل الخريطة */
    private fun onMapLayerLoaded(
        counter: AtomicInteger,
        windowManager: WindowManager,
    ) {
        // The map is shown once twelve layer-load callbacks have arrived.
        if (counter.incrementAndGet() == 12) showMapDelayed(windowManager, mapView)
    }

    /**
     * Computed once, when the companion object is first loaded.
     */
    companion object {
        /** The navigator's default map position (WGS84) in the car map's EPSG:3857. */
        private val DEFAULT_POSITION: MapPos = BelrotroAndroidAuto.projection.fromWgs84(NavigatorConstants.DEFAULT_MAP_POS)
    }

    /**
     * Forwards every display-mode emission to the current navigator, if any.
     */
    private inner class AndroidAutoStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            navigator?.setDisplayMode(value)
        }
    }

    /**
     * Recenters the map on the stored camera target when camera follow becomes true.
     */
    private inner class NavigationStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val localMapView = mapView
            val pos = cameraPosition

            // Skips when follow is off, no target is stored yet, the view is gone, or navigation
            // is running. For example, true before any fix leaves the camera where it is.
            if (!value || pos == null || localMapView == null || isNavigating()) return

            configureMap(localMapView, pos)
        }
    }
}
