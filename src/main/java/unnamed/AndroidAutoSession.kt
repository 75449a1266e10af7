/*
 * Runs one car-screen session: creation initializes services and analytics, attaches the car
 * controller and navigation holder, and picks the first screen. While the lifecycle is at least
 * STARTED, the init block collects three flows: map views rebuild the shared SurfaceRenderer,
 * theme changes reapply night mode, and navigation state changes log, resave or stop settings.
 * Navigate intents reach handleRouteRequest through the car controller, which requests routes on
 * the IO dispatcher and reports each outcome by toast. handleFirstLaunch does its work once, after
 * the first renderer's surface is ready.
 */
package unnamed

import fj0.NetworkException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.WindowManager
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("OVERRIDE_DEPRECATION")
class AndroidAutoSession : CarAppLifecycleHost() {

    /**
     * The setter is private to this class, and onStop disposes the value whenever it is set.
     */
    var job: Disposable? = null
        private set
    /**
     * Built on first access, which is the attach call in createSession, so carContext is read then
     * rather than at construction.
     */
    val navigationHolder: NavigationController by lazy {
        NavigationController(carContext, ServiceLocator.clock)
    }
    /**
     * Cleared by handleFirstLaunch. The map view collector also checks it, so renderers created
     * after that point register no surface-ready callback.
     */
    var firstLaunch = true
        private set

    override fun createSession(intent: Intent): TemplateHost {
        AppGraph.get().services().init(carContext)
        // The tracker may be null, so later calls use ?. and are skipped when it is.
        ServiceLocator.instance =
            Analytics.getInstance(carContext).sessionTracker()
        ServiceLocator.instance?.logOpen()

        AndroidAutoServices.carController.attach(
            carContext,
            windowManager,
            this
        )

        navigationHolder.attach(this)

        // All three screens are built on every call, though only one is returned.
        val mainPlacesScreen = PlacesScreen(carContext = carContext)
        val noticeScreen = NoticeScreen(carContext)
        val alertScreen = AlertScreen(carContext)
        val hasFine = hasFineLocationPermission(carContext)
        val settings = AndroidAutoServices.carController

        // First screen: the alert, the permission notice, or the places list.
        return when {
            // The alert takes precedence: if an alert is required and fine location is missing,
            // the result is still alertScreen.
            settings.requiresAlert() -> alertScreen
            !hasFine -> noticeScreen
            else -> mainPlacesScreen
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only ACTION_NAVIGATE gets extra handling; other actions reach only the super call.
        when (intent.action) {
            CarContext.ACTION_NAVIGATE -> {
                // Shown before the intent is parsed, so a failing intent produces two toasts,
                // "received" then "failed".
                showToast(StatusMessage.requestReceived)

                AndroidAutoServices.carController.handleNavigateIntent(
                    intent,
                    { location -> handleRouteRequest(location) },
                    { showToast(StatusMessage.requestFailed) }
                )
            }
        }
    }

    override fun onConfigChanged(newConfiguration: Configuration) {
        super.onConfigChanged(newConfiguration)

        applyTheme(carContext)
    }

    private fun applyTheme(windowContext: CarContext) {
        // Auto follows the car's own dark mode, while Dark and Light force the value.
        val nightMode = when (AndroidAutoServices.carController.nightMode()) {
            NightModeSetting.Auto -> windowContext.isDarkMode
            NightModeSetting.Dark -> true
            NightModeSetting.Light -> false
        }

        ServiceLocator.dispatcher.setNightMode(nightMode)
    }

    private fun handleFirstLaunch() {
        if (firstLaunch) {
            // Cleared before any other work, so a repeated surface-ready callback does nothing.
            firstLaunch = false

            if (ServiceLocator.settings.isEnabled())
                ServiceLocator.settings.save(CarMapSettings(carContext))

            // Runs in the lifecycle's scope, so destroying the session within the one-second delay
            // cancels the stop.
            lifecycle.coroutineScope.launch {
                delay(1000)

                if (ServiceLocator.settings.isReady)
                    ServiceLocator.settings.stop()
            }
        }
    }

    private val windowManager
        get() = carContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private fun showToast(message: Int) {
        CarToast.makeText(carContext, message, CarToast.LENGTH_SHORT)
            .show()
    }

    private fun handleRouteRequest(location: Coordinate4326) {
        showToast(StatusMessage.routingStarted)

        val builtRouteParams = ServiceLocator.navigation.buildParams(location)

        // A null result means no route request is made; the user sees only the failure toast.
        if (builtRouteParams == null) {
            showToast(StatusMessage.routingFailed)
            return
        }

        lifecycle.coroutineScope.launch {
            try {
                // The request runs on the IO dispatcher, and the code after it resumes in the
                // lifecycle scope.
                val routesInfo = withContext(Dispatchers.IO) {
                    ServiceLocator.routing.requestRoutes(
                        builtRouteParams,
                        LocationState.CAR
                    )
                }
                if (AndroidAutoServices.carController.canShowRoutes()) {
                    AndroidAutoServices.carController.showRoutes(routesInfo)
                } else {
                    showToast(StatusMessage.routesNotShown)
                }
            } catch (e: NetworkException) {
                showToast(StatusMessage.routingFailed)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showToast(StatusMessage.routingFailed)
            }
        }
    }

    companion object {
        /**
         * Replaced by each non-null map view. If the STOPPED branch reads it before the first such
         * view arrives, it throws UninitializedPropertyAccessException.
         */
        lateinit var activeSession: SurfaceRenderer
    }

    init {
        lifecycleScope.launch {
            // The three collectors are cancelled when the lifecycle drops below STARTED and
            // relaunched on each new start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    AndroidAutoServices.mapViewState.collect { mapView ->
                        if (mapView != null) {
                            activeSession = SurfaceRenderer(carContext, lifecycle, mapView)

                            if (firstLaunch)
                                activeSession.setSurfaceReadyCallback {
                                    handleFirstLaunch()
                                }
                        }
                    }
                }

                launch {
                    ServiceLocator.themePreferences.changes.collect { _ ->
                        applyTheme(carContext)
                    }
                }

                launch {
                    ServiceLocator.dispatcher.navigationState.collect { state ->
                        when (state) {
                            NavigationState.STARTED -> {
                                ServiceLocator.instance?.logNavigationStart()
                                ServiceLocator.settings.lastSaved?.let {
                                    ServiceLocator.settings.save(it)
                                }
                            }

                            NavigationState.STOPPED -> {
                                // The callback is registered before setState(false), so it is in
                                // place when the renderer is told to stop.
                                activeSession.setOnStopCallback {
                                    ServiceLocator.dispatcher.setNavigating(false)
                                }
                                activeSession.setState(false)
                                ServiceLocator.settings.stop()
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        // onStart and onStop mirror each other: the dispatcher is marked active on start and
        // inactive on stop.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                applyTheme(carContext)
                ServiceLocator.dispatcher.setActive(true)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                ServiceLocator.dispatcher.setActive(false)
                job?.dispose()
            }
        })
    }
}
