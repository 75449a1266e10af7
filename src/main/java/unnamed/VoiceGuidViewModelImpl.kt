/*
 * Plays navigation voice guidance. Guids arrive from direct instruction calls, from the engine's
 * guid flow and from guidance on/off changes, and each one goes through playFiringGuid, which gets
 * a file path from the engine and hands it to the player. Engine route and step events drive
 * prefetching, with at most one prefetch job active at a time. One supervisor scope owns the play,
 * prefetch, route and collector jobs. release cancels that scope, clears the engine and then
 * notifies the registered subscriptions.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class VoiceGuidViewModelImpl(
    private val engine: VoiceGuidEngine,
    private val guidFactory: VoiceGuidFactory,
    private val guidChangeFactory: VoiceGuidGuidanceChangeFactory,
    private val player: AudioPlayer,
    private val logger: Logger,
    dispatcher: CoroutineDispatcher,
) : Session {
    private val disposables = CallbackRegistry()
    /**
     * SupervisorJob keeps one failing child, such as a play job, from cancelling the guid
     * collector or its sibling jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private var playJob: Job? = null
    private var prefetchJob: Job? = null
    private var routeJob: Job? = null

    init {
        // Both subscriptions are made at construction and handed to disposables, which release
        // notifies last.
        engine.routes().subscribe { onRouteChanged(it) }.disposeWith(disposables)
        engine.steps().subscribe { onStepChanged(it) }.disposeWith(disposables)

        scope.launch {
            // This collector runs for the life of the scope and stops only when release cancels
            // it.
            engine.guidFlow().collect(GuidChangeCollector(this@VoiceGuidViewModelImpl))
        }
    }

    fun playInstruction(text: String, latitude: Double, longitude: Double, needReading: Boolean) {
        val guid = guidFactory.create(text, latitude, longitude, needReading)
        playFiringGuid(guid)
    }

    override fun onLocationUpdate(maneuverId: Int, distance: Double, accuracy: Float) {
        engine.updateLocation(maneuverId, distance, accuracy)
    }

    fun setGuidanceActive(active: Boolean) {
        // The engine's current state gates this, not the argument, so nothing plays while guidance
        // is inactive, whatever value is passed.
        if (engine.isGuidanceActive()) {
            playFiringGuid(guidChangeFactory.create(active))
        }
    }

    fun playFiringGuid(guid: VoiceGuid) {
        // While a tracked blocking guid is still running, every new guid is dropped rather than
        // queued.
        if (playJob != null && playJob?.isActive == true) return
        val playJob = scope.launch {
            val playBlock: suspend () -> Unit = {
                val filePath = engine.downloadPath(guid)
                val config = AudioConfig.from(engine.audioConfig())
                if (filePath != null) {
                    // The player call always runs on Default, whichever dispatcher the outer block
                    // uses.
                    withContext(Dispatchers.Default) {
                        val playId = player.play(
                            uri = Uri.parse(filePath),
                            playbackActive = true,
                            config = config,
                            policy = PlayPolicy.IGNORE,
                        )

                        // A null playId means the player did not start playback, and it is logged
                        // as busy.
                        if (playId != null) {
                            logTts("play instruction - playId:$playId - ${guid.text()} $filePath")
                        } else {
                            logTts("play instruction failed, player is busy - ${guid.text()}")
                        }
                    }
                } else {
                    logTts("play instruction failed - ${guid.text()} no file path")
                }
            }
            // Blocking guids play directly in this scope; the others are moved to the IO dispatcher.
            if (guid.isBlocking()) {
                playBlock()
            } else {
                withContext(Dispatchers.IO) {
                    playBlock()
                }
            }
        }
        // Only blocking guids are tracked, so they are not interrupted by later ones.
        if (guid.isBlocking()) {
            this.playJob = playJob
        }
    }

    fun prefetchVoiceGuidList(index: Int, delay: Double = 0.0) {
        // While a prefetch is active, later requests are ignored, whatever their index.
        if (prefetchJob?.isActive == true) return
        prefetchJob = scope.launch {
            engine.prefetch(index, delay)
        }
    }

    fun stopPrefetch() {
        // Cancelling makes isActive false at once, so the next call always launches a fresh
        // prefetch from index 0.
        prefetchJob?.cancel()
        prefetchVoiceGuidList(0)
    }

    override fun onRouteUpdate(
        steps: List<NavigatorStep>,
        locationState: LocationState,
        text: String,
        latitude: Double,
        longitude: Double,
        needReading: Boolean,
        isReroute: Boolean,
        isArrival: Boolean,
    ) {
        // All in-flight work is cancelled before engine.reset, so the new route starts with no old
        // jobs of this class pending.
        playJob?.cancel()
        prefetchJob?.cancel()
        routeJob?.cancel()

        engine.reset()

        routeJob = scope.launch {
            // Only a reroute with active guidance speaks at once, and it does so before
            // engine.updateRoute receives the new steps.
            if (isReroute && engine.isGuidanceActive()) {
                playInstruction(text, latitude, longitude, needReading)
            }

            engine.updateRoute(steps, locationState, text, latitude, longitude, needReading, isArrival)
        }
    }

    override fun setListener(listener: UpdateChannel) {
        engine.setListener(listener)
    }

    override fun onResume() {
        setGuidanceActive(true)
    }

    override fun onPause() {
        setGuidanceActive(false)
    }

    override fun release() {
        // Once the scope is cancelled, the collector and every job stop, and later launches on it
        // never run.
        scope.cancel()
        engine.clear()
        disposables.notifyListeners()
    }

    private fun onStepChanged(stepIndex: Int) {
        DebugLog.tag(" voice guid tts  ").info("=======Step changed===========")
        // The changed step index becomes the prefetch start index.
        if (engine.isPrefetchAllowed()) {
            prefetchVoiceGuidList(stepIndex)
        }
    }

    private fun onRouteChanged(routes: List<NavigatorStep>) {
        if (engine.isPrefetchAllowed()) {
            // A route change restarts prefetching from index 0.
            stopPrefetch()
        }
    }

    private fun logTts(text: String) {
        logger.log("TTS", text)
        DebugLog.tag("TTS").debug(text)
    }

    private class GuidChangeCollector(
        private val viewModel: VoiceGuidViewModelImpl,
    ) : FlowCollector<VoiceGuid?> {
        override suspend fun emit(value: VoiceGuid?) {
            DebugLog.tag(" voice guid tts  ").info("firing guid changed $value")
            // Null emissions are skipped, so only real guids reach playFiringGuid.
            if (value != null) {
                viewModel.playFiringGuid(value)
            }
        }
    }
}
