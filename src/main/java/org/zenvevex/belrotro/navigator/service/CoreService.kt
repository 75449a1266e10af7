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
import org.belrotro.utils.model.LocationExtra
import org.zenvevex.belrotro.R
import org.zenvevex.belrotro.logger.Logger
import org.zenvevex.belrotro.logger.offlineLogger.OfflineLogger
import org.zenvevex.belrotro.model.CompassExtra
import org.zenvevex.belrotro.model.viewModel.CoreViewModel
import org.zenvevex.belrotro.navigator.model.MessageEvent
import org.zenvevex.belrotro.navigator.model.NavigationState
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.datatracker.domain.LocationDataTracker
import org.zenvevex.belrotro.ui.activity.MainActivity
import org.zenvevex.belrotro.utils.CompassSensor
import spoofinfo.SpoofInfo
import unnamed.Coordinate4326
import unnamed.CruisePrefs
import unnamed.DeviceUtils
import unnamed.LocaleSettings
import unnamed.LocationMapper
import unnamed.LocationSettingDataSource
import unnamed.PlayerControls
import unnamed.SpoofDetectorLogger

class CoreService : LifecycleService() {
    /**
     * The Handler is bound to the looper of the thread that constructs the service.
     */
    private val delayHandler = Handler()
    lateinit var locationRepository: PlayerControls
    private var mainHandler: Handler? = null
    lateinit var routeMapper: LocationMapper
    lateinit var routeTracker: LocationDataTracker
    lateinit var navigationLogger: SpoofDetectorLogger
    private var sensorClient: CompassSensor? = null

    /**
     * Routes the running navigation got after its first one (re-routes); -1 while none runs.
     */
    private var rerouteSequence = -1

    /**
     * The pending intent that receives updates from the activity recognition client.
     */
    private var locationIntent: PendingIntent? = null
    lateinit var logRecorder: OfflineLogger
    lateinit var activityState: LocationSettingDataSource
    lateinit var appLogger: OfflineLogger

    /**
     * Cruise control as the main screen last set it (command 300: [enabled, speed in km/h]), and
     * whether its alert was last announced (command 49); null until the next fix announces it.
     */
    @Volatile
    private var cruiseEnabled = false
    @Volatile
    private var cruiseSpeed = 0
    @Volatile
    private var cruiseAlert: Boolean? = null

    override fun onBind(intent: Intent): IBinder? {
        return super.onBind(intent)
    }

    override fun onCreate() {
        // Injection has to come first because the lateinit fields are read from here on, starting
        // with appLogger. If any of them is read before it is set, it throws.
        BaseApplication.getAppGraph().inject(this)
        super.onCreate()

        appLogger.log("CoreService", "CoreService started")
        // Backs isServiceRunning. It is process-wide and is cleared again at the end of onDestroy.
        running = true
        mainHandler = Handler(Looper.getMainLooper())
        val cruise = CruisePrefs(getSharedPreferences("CRUISE_CONTROL", Context.MODE_PRIVATE))
        cruiseEnabled = cruise.isCruiseEnabled
        cruiseSpeed = cruise.cruiseSpeed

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
     * Observes the live data of the core view model.
     */
    private fun observeViewModel() {
        (coreViewModel ?: BaseApplication.getViewModelProvider(application)
            .also { coreViewModel = it }
            ).also { viewModel ->
            viewModel.isBatterySaverActive().observe(this) {
                // true sets a 1500 ms interval, and false sets 500 ms.
                updateLogInterval(it)
            }
            viewModel.mockCoordinates.observe(this) {
                onLocationsUpdated(it)
            }
            viewModel.navigationState.observe(this) {
                onNavigatorStateChanged(it)
            }
            viewModel.appStatus.observe(this) {
                onAppStateChanged(it)
            }
            viewModel.locationInfo.spoofInfo.observe(this) {
                coreViewModel!!.updateSpoofInfo(it)
            }
        }

    }

    private fun onNavigatorStateChanged(navigationState: NavigationState) {
        when (navigationState) {
            is NavigationState.Navigating -> { navigationLogger.logSpoofDetector("Navigator Started -> locations won't be logged till the end of navigation")
                // The first route and each re-route start the navigator again.
                rerouteSequence++
                routeTracker.notifyRouteChanged()
            }
            is NavigationState.Stopped -> {
                rerouteSequence = -1
                coreViewModel!!.clearNavigator()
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
                val delay = if (DeviceUtils.isDriverApp(coreViewModel!!.referrer.value)) {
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
            locationRepository.locationFlow.collect {
                logLocation(it)
                checkCruiseSpeed(it)
            }
        }
        lifecycleScope.launch {
            // Verified samples are logged with isMute false and distinct true, and the fix
            // is then posted to the main looper.
            locationRepository.verifiedFlow.collect { apply ->
                applyTask(apply, false, true)
                postTask(apply)
            }
        }
        lifecycleScope.launch {
            locationRepository.impulseFlow.collect {
                applyTask(it, true, false)
            }
        }
        lifecycleScope.launch {
            locationRepository.gpsStatus.filterNotNull().collect { target -> setTarget(target) }
        }
        lifecycleScope.launch {
            locationRepository.networkFlow.filterNotNull().collect {
                coreViewModel!!.postNetworkLocation(it)
            }
        }
        lifecycleScope.launch {
            // Raw GPS samples are logged with isMute null.
            locationRepository.gpsFlow.collect { coordinate ->
                applyTask(
                    coordinate,
                    null,
                    false
                )
                coreViewModel!!.onLocationIgnored(coordinate)
            }
        }
        lifecycleScope.launch {
            locationRepository.eventFlow.collect {
                // Every reset event recomputes the interval, whatever the emitted value
                // is.
                updateLogInterval(shouldUseSlowInterval())
            }
        }
    }

    private fun observeLocationTurningOn() {
        // The first value this flow emits is dropped whatever it is, so turnOn only runs when
        // location later switches to true while the service is alive.
        activityState.observeLocationSetting()
            .distinctUntilChanged()
            .drop(1)
            .filter { it == true }
            .onEach { locationRepository.resumeUpdates() }
            .launchIn(lifecycleScope)
    }

    private fun initSensorClient() {
        sensorClient = CompassSensor(applicationContext).also {
            it.setIgnorePitch(true)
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
            PendingIntent.FLAG_UPDATE_CURRENT or
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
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

    private val processObserver =
        LifecycleEventObserver { source, event -> onLifecycleEvent(source, event) }

    private fun observeProcessLifecycle() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            processObserver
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
        EventBus.getDefault().post(MessageEvent(50, null))
        sendEvent(NavigatorStopReason.STOP_NAVIGATION_VIA_NOTIFICATION)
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
        return coreViewModel!!.isBatterySaverActive().value == true &&
                coreViewModel!!.isNavigationRunning()
    }

    private fun applyTask(loc: LocationExtra, isMute: Boolean?, distinct: Boolean) {
        // While navigating, no location is logged. This matches the Navigating message in
        // onNavigatorStateChanged.
        if (coreViewModel?.isNavigationRunning() == true) return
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
        logRecorder.flush()
    }

    private fun setTarget(point: SpoofInfo) {
        coreViewModel!!.locationInfo.postSpoofInfo(point)
    }

    /**
     * Passes the received locations to the repository, or resets it when there are none.
     */
    private fun onLocationsUpdated(result: List<Coordinate4326>?) {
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
            Logger.error(e)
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
                    // Activity type first, then its confidence.
                    routeTracker.setDetectedActivity(activity.type, activity.confidence)
                }
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    private fun postTask(loc: LocationExtra) {
        // mainHandler is cleared in onDestroy, so locations still queued then are dropped.
        Runnable { coreViewModel!!.setLocation(loc) }
            .also { mainHandler?.post(it) }
    }

    private fun refreshNotification() {
        if (canPostNotifications() && !hasForegroundNotification) {
            scheduleForegroundNotification()
        }
    }

    private fun stopIfNotNavigating() {
        // Navigation is judged by isAndroidAutoRunning. A null value counts as not navigating, and
        // the service stops.
        val isNavigating = (coreViewModel?.isAndroidAutoRunning?.value == true)
        // Do not shut down core service while navigating
        if (isNavigating) {
            return
        } else {
            sendEvent(NavigatorStopReason.STOP_NAVIGATION_VIA_NOTIFICATION)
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
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processObserver)
        EventBus.getDefault().unregister(this)
        // This does nothing if recognition was never started, because locationIntent is only set
        // in startActivityRecognition.
        cancelLocationIntent()
        locationRepository.pauseUpdates()
        stopSensorClient()
        coreViewModel!!.locationInfo.clear()
        locationRepository.stop()
        navigationLogger.close()
        running = false
        appLogger.log("CoreService", "CoreService stopped")
        appLogger.flush()
    }

    /**
     * ASYNC delivery runs this on an EventBus background thread, not the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(event: MessageEvent) {
        val eventData = event.data
        when (event.command) {
            EVENT_NAVIGATION_START -> {
                val navigationEvent =
                    eventData?.get(0) as NavigatorStopReason
                sendEvent(navigationEvent)
            }
            EVENT_NAVIGATION_STOP -> {
                val navEvent: NavigatorStopReason? =
                    if (eventData == null) null else eventData[0] as NavigatorStopReason
                val mainActivityStatus = coreViewModel!!.mainActivityStatus
                val loading: Boolean =
                    coreViewModel!!.isAndroidAutoRunning.value == true
                // The service stops only when the main activity is destroyed and Android Auto is
                // not running.
                if (mainActivityStatus == CoreViewModel.MAIN_ACTIVITY_DESTROYED && !loading) {
                    sendEvent(navEvent)
                    stopSelf()
                }
                return
            }
            EVENT_CRUISE_CONTROL -> {
                // The next fix announces the new setting and whether it raises the alert.
                cruiseEnabled = eventData!![0] as Boolean
                cruiseSpeed = eventData[1] as Int
                cruiseAlert = null
            }
        }
    }

    /**
     * Raises the cruise alert while the fix is faster than the cruise speed and clears it when it
     * is not, telling the main screen (command 49: [enabled, alert]) each time that changes.
     */
    private fun checkCruiseSpeed(loc: LocationExtra) {
        val alert = cruiseEnabled && loc.location.speed * 3600.0f / 1000.0f > cruiseSpeed
        if (alert != cruiseAlert) {
            cruiseAlert = alert
            EventBus.getDefault().post(MessageEvent(EVENT_CRUISE_STATE, listOf(cruiseEnabled, alert)))
        }
    }

    /**
     * Stores a location and updates the route status when not navigating, the navigation
     * progress when navigating.
     */
    private fun logLocation(loc: LocationExtra) {
        try {
            coreViewModel!!.locationInfo.rawLocation.postValue(loc)

            // Every sample is stored as the raw location. Route status (not navigating) or progress
            // (navigating) is recorded only when the tracker's send interval has passed.
            if (!coreViewModel!!.isNavigationRunning() && routeTracker.isDataSendIntervalPassed()) {
                updateRouteStatus(loc)
            } else if (coreViewModel!!.isNavigationRunning() && routeTracker.isDataSendIntervalPassed()) {
                updateNavigationProgress(loc)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun updateRouteStatus(loc: LocationExtra) {
        // Before the first raw fix this is null, and the tracker receives null.
        val routePoint = locationRepository.rawLocations
            .value?.let { routeMapper.toCoordinate(it.location) }
        val current = routeMapper.toCoordinate(loc.location)
        routeTracker.sendLocationData(current, routePoint)
    }

    /**
     * While navigating: the fix, the last network fix and the distance to the next step. The
     * navigator keeps no snapped point or traveled nodes for the tracker, so those go as null.
     */
    private fun updateNavigationProgress(loc: LocationExtra) {
        val network = coreViewModel!!.locationInfo.networkLocation.value
            ?.let { routeMapper.toCoordinate(it.location) }
        val progress = coreViewModel!!.navigationState.value as? NavigationState.Active
        routeTracker.sendNavigationProgressData(routeMapper.toCoordinate(loc.location), network,
            null, null, null, progress?.stepDistance, maxOf(rerouteSequence, 0))
    }

    /**
     * Receives orientation sensor events.
     */
    private class ValueForwarder : CompassSensor.Listener {
        override fun onAzimuthChanged(azimuth: CompassExtra) {
            coreViewModel!!.getCompass()
                .setValue(azimuth)
        }

        // Only the CompassExtra callback is forwarded; it carries angle and accuracy together.
        override fun onAzimuthChanged(azimuth: Float) {}

        override fun onAzimuthChanged(azimuth: Float, accuracy: Int) {}

        override fun onAccuracyChanged(accuracy: Int) {}
    }

    companion object {

        private fun sendEvent(event: NavigatorStopReason?) {
            coreViewModel?.stopNavigator(event)
        }

        /**
         * This is set when the companion is initialized and shared across service instances.
         * observeViewModel reuses it when it is non-null.
         */
        @JvmField
        var coreViewModel: CoreViewModel? =
            BaseApplication.getViewModelProvider(BaseApplication.getAppContext() as Application)
        private const val FOREGROUND_NOTIFICATION_ID = 504311
        /**
         * Recorded when the companion is initialized, not on each onCreate.
         */
        var startTime = System.currentTimeMillis()
        private var running = false

        @JvmStatic
        fun createLocationRequest(): LocationRequest {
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
            Logger.tag(classTagName).log("Successful!")
        }

        private fun onLifecycleEvent(
            lifecycleOwner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            coreViewModel?.let {
                when (event) {
                    Lifecycle.Event.ON_START -> it.setAppStatus(APP_FOREGROUND)
                    Lifecycle.Event.ON_STOP -> it.setAppStatus(APP_BACKGROUND)
                    else -> { /* Nothing */
                    }
                }
            }
        }

        private fun onDetectError(
            e: Exception
        ) {
            Logger.logError(e, "$classTagName: FAILED...")
        }
        private const val classTagName = "DetectActivity"
        private const val EVENT_NAVIGATION_START = 202
        private const val EVENT_NAVIGATION_STOP = 301
        private const val EVENT_CRUISE_CONTROL = 300
        private const val EVENT_CRUISE_STATE = 49
        private const val EXTRA_RESULT_CLOSE = "CLOSE_ACTION"
        private const val EXTRA_RESULT_SWIPE = "SWIPE_ACTION"
        private const val APP_FOREGROUND = 3
        private const val APP_BACKGROUND = 4
    }
}
