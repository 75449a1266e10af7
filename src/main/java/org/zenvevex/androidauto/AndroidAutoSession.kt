/*
 * Runs the Android Auto session: it prepares the map engine and navigator client, then opens
 * onboarding, the permission screen or the places list. While the session is at least STARTED, two
 * flows are collected. Map views from BelrotroAndroidAuto rebuild the shared SurfaceRenderer, and
 * navigation states show or stop the navigator screen. Navigate intents are resolved to a map
 * position, routed for a car on the IO dispatcher and then handed back to start navigation. Night
 * mode is recomputed on every start and car configuration change, and the companion object exposes
 * the latest session and renderer.
 */
package org.zenvevex.androidauto

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.Session
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import carapp.CarAppState
import core.Strings
import fj0.NetworkException
import geo.LocationConverter
import com.rallevia.projections.EPSG3857
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.NavigationState
import model.ThemeMode
import network.ClientProvider
import org.zenvevex.androidauto.ui.feature.onboarding.OnBoardingScreen
import org.zenvevex.androidauto.ui.feature.place.PlacesScreen
import org.zenvevex.androidauto.ui.feature.search.SearchScreen
import org.zenvevex.androidauto.ui.map.render.SurfaceRenderer
import permission.PermissionScreen
import provider.MapProvider
import provider.NavigatorProvider
import router.RouterPoint
import org.zenvevex.belrotro.routing.RoutingType
import org.zenvevex.belrotro.core.common.Disposable
import org.zenvevex.belrotro.navigator.model.MessageEvent
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason
import org.greenrobot.eventbus.EventBus

/**
 * Session class for Android Auto.
 */
class AndroidAutoSession : Session() {
    /**
     * Disposed in onStop; while it is null, the safe call skips disposal.
     */
    var sessionJob: Disposable? = null

    /**
     * The converter and the EPSG:3857 (Web Mercator) projection together turn a projected map
     * position into a WGS84 Location for the router.
     */
    private val locationConverter = LocationConverter()
    private val projection = EPSG3857()

    override fun onCreateScreen(intent: Intent): Screen {
        // The map engine and navigator client are prepared before setup and before any screen is
        // constructed.
        MapProvider.getInstance().getMapEngine().init(carContext)
        NavigatorProvider.setClient(ClientProvider.getInstance(carContext).getClient())

        NavigatorProvider.getNavigationCallback()?.onSessionCreated()

        BelrotroAndroidAuto.toAndroidAutoInterface.setup(
            context = carContext,
            windowManager = getWindowManager(),
            lifecycleOwner = this,
        )

        val placesScreen: Screen = PlacesScreen(carContext)
        val permissionScreen = PermissionScreen(carContext)
        val onBoardingScreen = OnBoardingScreen(carContext)
        // Only fine location counts; coarse location alone still routes to the permission screen.
        val isLocationPermissionGranted = ContextCompat.checkSelfPermission(
            carContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Onboarding comes first, then the location permission, otherwise the places list.
        return when {
            // The first-install flag wins even when permission is already granted, so a new user
            // with location allowed still sees onboarding.
            BelrotroAndroidAuto.toAndroidAutoInterface.isAppInstalledForTheFirstTime -> onBoardingScreen
            isLocationPermissionGranted.not() -> permissionScreen
            else -> placesScreen
        }
    }

    /**
     * Runs during construction, so instance is set before onCreateScreen or any intent arrives.
     */
    init {
        instance = this
        lifecycleScope.launch {
            // Both collectors are cancelled when the lifecycle drops below STARTED and relaunched
            // on the next start, so each start re-subscribes.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    BelrotroAndroidAuto.stateFlow.collect { mapView ->
                        mapView?.let {
                            // Each non-null map view replaces the shared renderer, and a null
                            // emission keeps the previous one.
                            surfaceRenderer = SurfaceRenderer(
                                carContext = carContext,
                                lifecycle = lifecycle,
                                map = it
                            )
                            // A pan or pinch on the car map stops it following the user.
                            surfaceRenderer.setGestureCallback { pauseSession() }
                        }
                    }
                }
                // Reads the shared renderer in the STOPPED branch, so a map view must have been
                // emitted before a STOPPED state is collected.
                launch {
                    CarAppState.getSession().getNavigationState().collect { state ->
                        when (state) {
                            NavigationState.STARTED -> {
                                NavigatorProvider.getNavigationCallback()?.onNavigationStarted()
                                // A null navigator screen skips showing, though the started
                                // callback has still fired.
                                val screen = NavigatorProvider.getScreenController().getNavigatorScreen()
                                if (screen != null) {
                                    NavigatorProvider.getScreenController().showScreen(screen)
                                }
                            }
                            NavigationState.STOPPED -> {
                                // The stop listener is registered before the renderer is disabled;
                                // it writes STOPPED back into the session state when invoked.
                                surfaceRenderer.setOnStopListener {
                                    CarAppState.getSession().setNavigationStatus(NavigationState.STOPPED)
                                }
                                surfaceRenderer.setEnabled(false)
                                NavigatorProvider.getScreenController().stopNavigation()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Reapplied on every start, so a theme setting changed while the car screen was
                // hidden takes effect on return.
                applyNightMode(carContext)
            }

            override fun onStop(owner: LifecycleOwner) {
                sessionJob?.dispose()
            }
        })
    }

    /**
     * For example, the car switching to night lighting changes isDarkMode, which matters only when
     * the theme mode is Auto.
     */
    override fun onCarConfigurationChanged(configuration: Configuration) {
        super.onCarConfigurationChanged(configuration)

        applyNightMode(carContext)
    }

    private fun applyNightMode(context: CarContext) {
        // Example: themeMode Light yields false even if the car reports dark mode; only Auto
        // follows the car.
        val isDarkMap =  when(BelrotroAndroidAuto.toAndroidAutoInterface.themeMode) {
            ThemeMode.Auto -> context.isDarkMode
            ThemeMode.Dark -> true
            ThemeMode.Light -> false
        }

        CarAppState.getSession().setDarkMode(isDarkMap)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only ACTION_NAVIGATE is handled; any other action is passed to super and otherwise
        // ignored.
        when (intent.action) {
            CarContext.ACTION_NAVIGATE -> {
                showToast(Strings.searchingDestination)
                // The interface resolves the intent: onRouteUpdate receives a resolved map
                // position, and onStopNavigation is the fallback when the text must be searched.
                BelrotroAndroidAuto.toAndroidAutoInterface.onNewIntent(
                    intent,
                    onRouteUpdate = { mapPos ->
                        showToast(Strings.destinationFound)
                        val location: Location = locationConverter.toLocation(projection.toWgs84(mapPos))
                        val startPoint: RouterPoint = NavigatorProvider.getPointFactory().fromLocation(location)
                        lifecycle.coroutineScope.launch {
                            try {
                                // Only the routing request runs on the IO dispatcher; the result,
                                // the toasts and requestStartNavigation are handled back on the lifecycle
                                // scope's main dispatcher.
                                val requestResult = withContext(Dispatchers.IO) {
                                    NavigatorProvider.getRouter().getRoutes(startPoint, RoutingType.CAR)
                                }
                                // The route is requested regardless; without high-accuracy GPS the
                                // result is dropped and only a toast is shown.
                                if (BelrotroAndroidAuto.toAndroidAutoInterface.isHighAccuracyGPSEnabled) {
                                    BelrotroAndroidAuto.toAndroidAutoInterface.requestStartNavigation(requestResult)
                                } else {
                                    showToast(Strings.navigationUnavailable)
                                }
                            } catch (e: NetworkException) {
                                showToast(Strings.routingFailed)
                            } catch (e: CancellationException) {
                                // CancellationException is itself an Exception, so without this
                                // rethrow the generic catch below would swallow lifecycle
                                // cancellation and show a failure toast.
                                throw e
                            } catch (e: Exception) {
                                // Any other failure shows the same message as a network error.
                                showToast(Strings.routingFailed)
                            }
                        }
                    },
                    // A place named by text only is looked up on the search screen.
                    onStopNavigation = {
                        searchText(intent)?.let { carContext.getCarService(ScreenManager::class.java).push(SearchScreen(carContext, it)) }
                            ?: showToast(Strings.destinationError)
                    }
                )
            }
        }
    }

    /**
     * Ends the phone's running navigation from the car: the navigator's stop command (202), as the
     * phone's close dialog sends it.
     */
    fun stop() {
        // Posted to the default EventBus, so only subscribers registered there receive the stop.
        EventBus.getDefault().post(MessageEvent(202, listOf(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG)))
    }

    /**
     * The car map stops following the user (overview), until the follow action turns it on again.
     */
    fun pauseSession() {
        CarAppState.getSession().setCameraFollow(false)
    }

    /** The car map follows the user along the route again. */
    fun resumeSession() {
        CarAppState.getSession().setCameraFollow(true)
    }

    /** The text of a navigation intent's query ("geo:0,0?q=text"), or null when it has none. */
    private fun searchText(intent: Intent): String? =
        intent.data?.schemeSpecificPart?.substringAfter('?', "")?.split('&')
            ?.firstOrNull { it.startsWith("q=") }?.removePrefix("q=")?.takeIf { it.isNotBlank() }

    /**
     * The cast throws if the car context returns no WindowManager for this service name.
     */
    private fun getWindowManager() = carContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private fun showToast(@StringRes stringId: Int) {
        CarToast.makeText(carContext, stringId, CarToast.LENGTH_SHORT).show()
    }

    /**
     * Held statically, so a newer session replaces both references for all readers.
     */
    companion object {
        /** The latest session; set when it is built, so the car screens can reach it. */
        lateinit var instance: AndroidAutoSession

        /**
         * Assigned only by the map view collector; reading it before the first non-null map view
         * throws UninitializedPropertyAccessException.
         */
        lateinit var surfaceRenderer: SurfaceRenderer
    }
}
