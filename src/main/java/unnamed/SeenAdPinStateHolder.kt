package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.model.uimode.UiMode
import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigAdPins

class SeenAdPinStateHolder(
    private val scope: CoroutineScope,
    private val useCaseProvider: Provider<SaveSeenAdPinsUseCase>,
) {
    private val pinState = MutableStateFlow<MapState?>(null)
    private val seenFlag = MutableStateFlow(false)
    private val configState = MutableStateFlow(OnlineConfigAdPins.createDefault())

    /**
     * Emits null until onTrafficLayerReady has been called and a ui mode is set. After that, any
     * config or mode change produces a new value.
     */
    val adPinsConfig: LiveData<SeenAdPinConfig?> =
        combine(pinState, seenFlag, configState) { pin, seen, config ->
            if (seen && pin != null) {
                SeenAdPinConfig(
                    pin,
                    config.cacheMaxAgeTimeInSecond,
                    config.minZoom,
                    config.maxZoom,
                    config.minDist,
                    config.maxDist,
                    config.processTimeInMillis
                )
            } else {
                null
            }
        }
            .asLiveData()

    /**
     * Navigation and routing (route preview) count as navigation, driving as driving, anything
     * else as the map. Returns null for a null mode.
     */
    fun UiMode?.toPinState(): MapState? {
        if (this == null) {
            return null
        }
        val portrait = isPortrait()
        return when {
            isInNavigationMode() || isInRoutingMode() -> {
                MapState.Navigation(portrait)
            }

            isInDrivingMode() -> {
                MapState.Driving(portrait)
            }

            else -> {
                MapState.Map(portrait)
            }
        }
    }

    fun markAdPinsSeen(
        adPins: List<String>?,
        layer: String,
        info: AdPinSeenInfo?,
        timestamp: Long
    ) {
        // A null mode, or a null or empty pin list, is dropped without launching. Otherwise a
        // new use case is taken from the provider on every call.
        if (info != null && adPins != null && adPins.isNotEmpty()) {
            scope.launch {
                useCaseProvider.get().invoke(adPins, layer, info, timestamp)
            }
        }
    }

    fun onTrafficLayerReady() {
        // Nothing sets this back to false, so once ready, the holder stays ready.
        seenFlag.update { true }
    }

    fun setOnlineConfig(cfg: OnlineConfigAdPins?) {
        // Null resets to the default config instead of keeping the previous one.
        configState.update { cfg ?: OnlineConfigAdPins.createDefault() }
    }

    fun onUiModeChanged(uiMode: UiMode?) {
        pinState.update { uiMode.toPinState() }
    }
}
