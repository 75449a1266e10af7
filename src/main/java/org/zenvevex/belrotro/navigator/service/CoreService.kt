package org.zenvevex.belrotro.navigator.service

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.zenvevex.belrotro.R
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.ui.activity.MainActivity
import unnamed.DeviceUtils
import unnamed.EventMessage
import unnamed.LocaleSettings
import unnamed.LatLng
import unnamed.LocationMapper
import unnamed.LocationSample
import unnamed.LocationStateProvider
import unnamed.Log2
import unnamed.LogRecorder
import unnamed.Logger7
import unnamed.NavigationEvent
import unnamed.NavigationViewModel2
import unnamed.NavigatorState
import unnamed.OverlayCallback
import unnamed.PlayerControls
import unnamed.RotationSensorListener
import unnamed.ServiceInjector
import unnamed.SpoofDetectorLogger
import unnamed.SpoofResult
import unnamed.StatsHolder

class CoreService : LifecycleService() {
    /**
     * The Handler is bound to the looper of the thread that constructs the service.
     */
    private val delayHandler = Handler()
    lateinit var locationRepository: PlayerControls
    private var mainHandler: Handler? = null
    lateinit var routeMapper: LocationMapper
    lateinit var routeTracker: OverlayCallback
    lateinit var navigationLogger: SpoofDetectorLogger
    private var sensorClient: RotationSensorListener? = null

    /**
     * The pending intent that receives updates from the activity recognition client.
     */
    private var locationIntent: PendingIntent? = null
    lateinit var logRecorder: LogRecorder
    lateinit var activityState: LocationStateProvider
    lateinit var appLogger: Logger7

    override fun onBind(intent: Intent): IBinder? {
        return super.onBind(intent)
    }

    override fun onCreate() {
        // Injection has to come first because the lateinit fields are read from here on, starting
        // with appLogger. If any of them is read before it is set, it throws.
        ServiceInjector.inject(this)
        super.onCreate()

        appLogger.info("CoreService", "CoreService started")
        // Backs isServiceRunning. It is process-wide and is cleared again at the end of onDestroy.
        running = true
        mainHandler = Handler(Looper.getMainLooper())

        // Set up the view model.
        observeViewModel()

        EventBus.getDefault().register(this)

        // Show the foreground notification.
        scheduleForegroundNotification()

        // Start activity recognition if the permission is granted
        if (hasActivityPermission()) {
            startActivityRecognition(this)
        }
        initSensorClient()
        observeProcessLifecycle()
        observeLocationRepositoryEvents()
        observeLocationTurningOn()
    }

    /**
     * Observes the live data of the navigator view model.
     */
    private fun observeViewModel() {
        (navigatorController ?: BaseApplication.getViewModelProvider(application)
            .also { navigatorController = it }
            ).also { viewModel ->
            viewModel.visibilityLiveData.observe(this) {
                // true sets a 1500 ms interval, and false sets 500 ms.
                updateLogInterval(it)
            }
            viewModel.routesLiveData.observe(this) {
                onLocationsUpdated(it)
            }
            viewModel.uiState.observe(this) {
                onNavigatorStateChanged(it)
            }
            viewModel.limitLiveData.observe(this) {
                onAppStateChanged(it)
            }
            viewModel.dataStore.commandLiveData.observe(this) {
                navigatorController!!.setRouteOptions(it)
            }
        }

    }

    private fun onNavigatorStateChanged(uiState: NavigatorState) {
        when (uiState) {
            is NavigatorState.Loading -> { navigationLogger.logSpoofDetector("Navigator Started -> locations won't be logged till the end of navigation")}
            is NavigatorState.Error -> {
                navigatorController!!.release()
                navigationLogger.logSpoofDetector("Navigator Stopped -> locations will be logged as normal")
                stopLogging()
                // false selects the 500 ms interval.
                updateLogInterval(false)
            }
            else -> { /* Nothing */
            }
        }
    }

    private fun onAppStateChanged(status: Int?) {
        when (status) {
            APP_FOREGROUND -> {
                // Returning to the foreground cancels every pending background notification posted
                // below.
                delayHandler.removeCallbacksAndMessages(null)
            }
            APP_BACKGROUND -> {
                // The driver-app delay is 3 h = 10,800,000 ms, and any other app waits 5 min =
                // 300,000 ms. Each background event adds another callback without removing earlier
                // ones.
                val delay = if (DeviceUtils.isDriverApp(navigatorController!!.selectedPackage.value)) {
                    3 * 60 * 60 * 1000L // 3 hours
                } else {
                    5 * 60 * 1000L // 5 minutes
                }
                delayHandler.postDelayed({
                    DeviceUtils.notifyCoreServiceState(this)
                }, delay)
            }
            else -> { /* Nothing */
            }
        }
    }

    private fun observeLocationRepositoryEvents() {
        lifecycleScope.launch {
            locationRepository.locationUpdates.collect { logLocation(it) }
        }
        lifecycleScope.launch {
            // Turn-on samples are logged with isMute false and distinct true, and the trip start
            // is then posted to the main looper.
            locationRepository.turnOnEvents.collect { apply ->
                applyTask(apply, false, true)
                postTask(apply)
            }
        }
        lifecycleScope.launch {
            locationRepository.turnOffEvents.collect {
                applyTask(it, true, false)
            }
        }
        lifecycleScope.launch {
            locationRepository.deviceStates.filterNotNull().collect { target -> setTarget(target) }
        }
        lifecycleScope.launch {
            locationRepository.routeUpdates.filterNotNull().collect {
                (navigatorController as NavigationViewModel2).onRouteUpdated(it)
            }
        }
        lifecycleScope.launch {
            // Synced samples are logged with isMute null.
            locationRepository.locationSyncs.collect { coordinate ->
                applyTask(
                    coordinate,
                    null,
                    false
                )
                (navigatorController as NavigationViewModel2).onLocationSynced(coordinate)
            }
        }
        lifecycleScope.launch {
            locationRepository.serviceStates.collect {
                // Every service-state emission recomputes the interval, whatever the emitted value
                // is.
                updateLogInterval(shouldUseSlowInterval())
            }
        }
    }

    private fun observeLocationTurningOn() {
        // The first value this flow emits is dropped whatever it is, so turnOn only runs when
        // location later switches to true while the service is alive.
        activityState.locationEnabledFlow()
            .distinctUntilChanged()
            .drop(1)
            .filter { it == true }
            .onEach { locationRepository.turnOn() }
            .launchIn(lifecycleScope)
    }

    private fun initSensorClient() {
        sensorClient = RotationSensorListener(applicationContext).also {
            it.setUsePitch(true)
            it.start(ValueForwarder())
        }
    }

    /**
     * Start tracking for the user's activity through the activity recognition client.
     */
    private fun startActivityRecognition(context: Context) {
        // Request code 666 and the missing action keep this apart from the notification action
        // intents. Recognition results therefore reach onStartCommand's else branch, where
        // handleActivityResult reads them.
        val pendingIntent = PendingIntent.getService(
            this,
            666,
            Intent(this, CoreService::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Asks for detections about every 5000 ms (5 s).
        val task = ActivityRecognition.getClient(context).requestActivityUpdates(
            5000,
            pendingIntent
        )
        locationIntent = pendingIntent
        // Success only means the request was registered, and the listener just logs that. Detected
        // activities arrive later through onStartCommand.
        task.addOnSuccessListener { onActivityDetected(it) }
            .addOnFailureListener { onDetectError(it) }
    }

    private fun observeProcessLifecycle() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            LifecycleEventObserver { source, event -> onLifecycleEvent(source, event) }
        )
    }

    private fun hasActivityPermission(): Boolean {
        // Before Q the activity recognition permission is not a runtime permission, so older
        // versions always pass.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACTIVITY_RECOGNITION
                ) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Creates a [PendingIntent] for this [CoreService] with the specified [action].
     */
    private fun buildActionIntent(action: String): PendingIntent {
        val intent = Intent(baseContext, CoreService::class.java)
        intent.action = action
        // Both actions share request code 0. They still yield separate PendingIntents because the
        // intents differ in action.
        return PendingIntent.getService(
            baseContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * This event is forwarded by the notification's close action
     */
    private fun onCloseAction() {
        EventBus.getDefault().post(EventMessage(50, null))
        sendEvent(NavigationEvent.STOP_NAVIGATION_VIA_NOTIFICATION)
        stopIfNotNavigating()
    }

    /**
     * Returns true if the service's foreground notification was already shown.
     */
    private val hasForegroundNotification get(): Boolean {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        return notificationManager.activeNotifications.any { it.id == FOREGROUND_NOTIFICATION_ID }
    }

    private fun shouldUseSlowInterval(): Boolean {
        // The slow 1500 ms interval applies only when the view is visible and navigation is
        // active. A null visibility counts as false.
        return navigatorController!!.visibilityLiveData.value == true &&
                navigatorController!!.isNavigating()
    }

    private fun applyTask(loc: LocationSample, isMute: Boolean?, distinct: Boolean) {
        // While navigating, no location is logged. This matches the Loading message in
        // onNavigatorStateChanged.
        if (navigatorController?.isNavigating() == true) return
        val resources = routeMapper.toCoordinate(loc.location)
        navigationLogger.logLocation(resources, isMute, distinct)
    }

    override fun attachBaseContext(base: Context) {
        // Resources fetched through this context, such as the notification strings, follow the
        // language from LocaleSettings.
        super.attachBaseContext(LocaleSettings.applyLocale(base))
    }

    private fun stopSensorClient() {
        sensorClient?.stop()
    }

    private fun stopLogging() {
        logRecorder.stop()
    }

    private fun setTarget(point: SpoofResult) {
        (navigatorController as NavigationViewModel2).dataStore.updateDeviceState(point)
    }

    /**
     * Passes the received locations to the repository, or resets it when there are none.
     */
    private fun onLocationsUpdated(result: List<LatLng>?) {
        // A null list and an empty list are treated the same and both reset the repository.
        if (!result.isNullOrEmpty()) {
            locationRepository.setSubtitles(result)
            return
        }
        locationRepository.reset()
        updateLogInterval(shouldUseSlowInterval())
    }

    private fun canPostNotifications(): Boolean {
        // Below TIRAMISU this is always false, so refreshNotification never reschedules there. On
        // those versions only onCreate posts the notification.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
    }

    @Synchronized
    private fun scheduleForegroundNotification() {
        // The notification is shown 30 ms later on the main looper, not inside the caller. A new
        // Handler is made on every call.
        Handler(Looper.getMainLooper()).postDelayed(
            { showForegroundNotification(this) },
            30
        )
    }

    private fun showForegroundNotification(context: Context) {
        try {

            val activityIntent =
                Intent(context, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            val piContentIntent = PendingIntent.getActivity(
                context, 0,
                activityIntent, PendingIntent.FLAG_IMMUTABLE
            )

            // The builder sets a notification's properties before it is created.
            val builder =
                NotificationCompat.Builder(context, "CORE_SERVICE_NOTIFICATION_CHANNEL_ID")
                    .setContentTitle(
                        getString(
                            R.string.core_service_notification_title
                        )
                    )
                    .setDeleteIntent(buildActionIntent("SWIPE_ACTION"))
                    .setPriority(
                        NotificationCompat.PRIORITY_HIGH
                    )
                    .setOngoing(true)
                    .setShowWhen(false)
                    .setContentIntent(piContentIntent)
                    .addAction(
                        0,
                        getString(R.string.close),
                        buildActionIntent(
                            "CLOSE_ACTION"
                        )
                    )
            builder.setSmallIcon(R.drawable.ic_notification)
            val notification = builder.build()
            val notificationManager = context.getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager?

            // If we're on Oreo and above, the notification must be attached to a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel ID must match the one given to the builder, or the notification has
                // no channel on Oreo and above.
                val channel = NotificationChannel(
                    "CORE_SERVICE_NOTIFICATION_CHANNEL_ID",
                    "Core Service",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = "Core Service"
                // Importance is lowered to MIN before the channel is registered, so MIN is what
                // the channel is created with.
                channel.importance = NotificationManager.IMPORTANCE_MIN

                // Sets the notification channel in the notification manager.
                notificationManager?.createNotificationChannel(channel)
            }

            // Finally, the service can be moved to the foreground.
            startForeground(FOREGROUND_NOTIFICATION_ID, notification)
            // Reposting under the same ID replaces the foreground notification rather than adding
            // a second one.
            notificationManager?.notify(FOREGROUND_NOTIFICATION_ID, builder.build())
        } catch (e: Exception) {
            Log2.error(e)
        }
    }

    /**
     * Sets the location update interval of the repository.
     */
    private fun setLogInterval(intervalMillis: Long) {
        locationRepository.seekTo(intervalMillis)
    }

    private fun updateLogInterval(results: Boolean) {
        val intervalMillis = getDelayMillis(results)
        setLogInterval(intervalMillis)
    }

    /**
     * true gives 500 × 3 = 1500 ms, and false gives 500 ms.
     */
    private fun getDelayMillis(isMute: Boolean): Long {
        return 500L.let {
            when {
                isMute -> it * 3
                else -> it
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The super call lets LifecycleService move its lifecycle on start. Dropping it breaks the
        // observers registered in onCreate.
        super.onStartCommand(intent, flags, startId)

        when (intent?.action) {
            EXTRA_RESULT_CLOSE -> onCloseAction()
            EXTRA_RESULT_SWIPE -> refreshNotification()
            else -> {
                // Only an idle repository is reset to 500 ms, so a running one keeps its current
                // interval.
                if (!locationRepository.isPlaying()) {
                    setLogInterval(500)
                }
                refreshNotification()
                handleActivityResult(intent)
            }
        }
        // After a kill the system restarts the service with a null intent. That reaches the else
        // branch, where handleActivityResult ignores null.
        return START_STICKY
    }

    /**
     * Forwards the most probable activity of an activity recognition intent.
     */
    private fun handleActivityResult(activityIntent: Intent?) {
        if (activityIntent != null) {
            try {
                // extractResult gives null for intents without a recognition result, such as a
                // plain start.
                val result = ActivityRecognitionResult.extractResult(activityIntent)
                if (result != null) {
                    val activity = result.mostProbableActivity
                    routeTracker.onSizeChanged(
                        type = activity.type,
                        confidence = activity.confidence
                    )
                }
            } catch (e: Exception) {
                Log2.debug(e)
            }
        }
    }

    private fun postTask(loc: LocationSample) {
        // mainHandler is cleared in onDestroy, so trip starts still queued then are dropped.
        Runnable { (navigatorController as NavigationViewModel2).onTripStarted(loc) }
            .also { mainHandler?.post(it) }
    }

    private fun refreshNotification() {
        if (canPostNotifications() && !hasForegroundNotification) {
            scheduleForegroundNotification()
        }
    }

    private fun stopIfNotNavigating() {
        // Navigation is judged by loadingLiveData. A null value counts as not navigating, and the
        // service stops.
        val isNavigating = (navigatorController?.loadingLiveData?.value == true)
        // Do not shut down core service while navigating
        if (isNavigating) {
            return
        } else {
            sendEvent(NavigationEvent.STOP_NAVIGATION_VIA_NOTIFICATION)
            stopSelf()
        }
    }

    private fun cancelLocationIntent() {
        locationIntent?.let {
            ActivityRecognition.getClient(this).removeActivityUpdates(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending handler callbacks are dropped first so that none of them runs against the
        // released objects below.
        delayHandler.removeCallbacksAndMessages(null)
        mainHandler?.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        // This does nothing if recognition was never started, because locationIntent is only set
        // in startActivityRecognition.
        cancelLocationIntent()
        locationRepository.release()
        stopSensorClient()
        (navigatorController as NavigationViewModel2).dataStore.clear()
        locationRepository.stop()
        navigationLogger.close()
        running = false
        appLogger.info("CoreService", "CoreService stopped")
        appLogger.flush()
    }

    /**
     * ASYNC delivery runs this on an EventBus background thread, not the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(event: EventMessage) {
        val eventData = event.data
        when (event.type) {
            EVENT_NAVIGATION_START -> {
                val navigationEvent =
                    eventData?.get(0) as NavigationEvent
                sendEvent(navigationEvent)
            }
            EVENT_NAVIGATION_STOP -> {
                val navEvent: NavigationEvent? =
                    if (eventData == null) null else eventData[0] as NavigationEvent
                val selectedItem = navigatorController!!.selectedIndex
                val loading: Boolean =
                    navigatorController!!.loadingLiveData.value as Boolean
                // The service stops only when selectedIndex is 2 and loading is false.
                if (selectedItem == 2 && !loading) {
                    sendEvent(navEvent)
                    stopSelf()
                }
                return
            }
        }
    }

    /**
     * Stores a location and updates the route status when not navigating.
     */
    private fun logLocation(loc: LocationSample) {
        try {
            (navigatorController as NavigationViewModel2).dataStore.locationBuffer
                .add(loc)

            // Every sample is buffered. Route status is updated only when not navigating and the
            // tracker is active.
            if (!(navigatorController as NavigationViewModel2).isNavigating() && routeTracker.isActive()) {
                updateRouteStatus(loc)
            }
        } catch (e: Exception) {
            Log2.error(e)
        }
    }

    private fun updateRouteStatus(loc: LocationSample) {
        // Before the first fix or first match these are null, and the tracker receives null.
        val routePoint = locationRepository.lastLocation
            .value?.let { routeMapper.toCoordinate(it.location) }
        val current = routeMapper.toCoordinate(loc.location)
        val mappedPosition =
            locationRepository.lastMatchedLocation.value?.let { routeMapper.toCoordinate(it.location) }
        routeTracker.update(current, routePoint, mappedPosition)
    }

    /**
     * Receives orientation sensor events.
     */
    private class ValueForwarder : RotationSensorListener.RotationListener {
        override fun onEvent(event: StatsHolder) {
            navigatorController!!.getRouteStateLiveData()
                .setValue(event)
        }
    }

    companion object {

        private fun sendEvent(event: NavigationEvent?) {
            navigatorController?.applySettings(event)
        }

        /**
         * This is set when the companion is initialized and shared across service instances.
         * observeViewModel reuses it when it is non-null.
         */
        var navigatorController: NavigationViewModel2? =
            BaseApplication.getViewModelProvider(BaseApplication.getAppContext() as Application)
        private const val FOREGROUND_NOTIFICATION_ID = 504311
        /**
         * Recorded when the companion is initialized, not on each onCreate.
         */
        var startTime = System.currentTimeMillis()
        private var running = false

        @JvmStatic
        val defaultLocationRequest get(): LocationRequest {
            // Interval in milliseconds for getting data.
            val interval = 500L
            // Both the interval and the fastest interval are 500 ms.
            return createRequest(interval, interval)
        }

        @JvmStatic
        val isServiceRunning get() = running

        fun createRequest(interval: Long, fastestInterval: Long): LocationRequest {
            return LocationRequest.create().apply {
                this.interval = interval
                this.fastestInterval = fastestInterval
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
        }

        private fun onActivityDetected(
            aVoid: Void?
        ) {
            Log2.withTag(classTagName).i("Successful!")
        }

        private fun onLifecycleEvent(
            lifecycleOwner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            navigatorController?.let {
                when (event) {
                    // The values 3 and 4 equal APP_FOREGROUND and APP_BACKGROUND.
                    Lifecycle.Event.ON_START -> it.setTabCount(3)
                    Lifecycle.Event.ON_STOP -> it.setTabCount(4)
                    else -> { /* Nothing */
                    }
                }
            }
        }

        private fun onDetectError(
            e: Exception
        ) {
            Log2.withTag(classTagName).e(e, "FAILED...")
        }
        private const val classTagName = "DetectActivity"
        private const val EVENT_NAVIGATION_START = 202
        private const val EVENT_NAVIGATION_STOP = 301
        private const val EXTRA_RESULT_CLOSE = "CLOSE_ACTION"
        private const val EXTRA_RESULT_SWIPE = "SWIPE_ACTION"
        private const val APP_FOREGROUND = 3
        private const val APP_BACKGROUND = 4
    }
}
