package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SeenAdPinStateHolder(
    private val scope: CoroutineScope,
    private val useCaseProvider: Provider<SaveSeenAdPinsUseCase>,
) {
    private val pinState = MutableStateFlow<MapState?>(null)
    private val seenFlag = MutableStateFlow(false)
    private val configState = MutableStateFlow(AdPinConfig2.createDefault())

    /**
     * Emits null until markSeen has been called and a pin state is set. After that, any config
     * change produces a new value.
     */
    val uiState: LiveData<SeenAdPinConfig?> =
        combine(pinState, seenFlag, configState) { pin, seen, config ->
            if (seen && pin != null) {
                SeenAdPinConfig(
                    pin = pin,
                    bizpassId = config.bizpassId,
                    indexTrack = config.indexTrack,
                    ownerId = config.ownerId,
                    type = config.type,
                    position = config.position,
                    adResponse = config.adResponse
                )
            } else {
                null
            }
        }
            .asLiveData()

    /**
     * Returns null for a null result, or for one that is neither point, line nor polygon. If
     * several checks match, the earliest one wins.
     */
    fun SearchResult?.toPinState(): MapState? {
        if (this == null) {
            return null
        }
        val highlighted = isHighlighted()
        return when {
            isPoint() -> {
                MapState.Point(highlighted)
            }

            isLine() -> {
                MapState.Line(highlighted)
            }

            isPolygon() -> {
                MapState.Polygon(highlighted)
            }

            else -> {
                null
            }
        }
    }

    fun onAdPinsSeen(
        adPins: List<String>?,
        method: String,
        id: SeenAdPinSource?,
        timestamp: Long
    ) {
        // A null source, or a null or empty pin list, is dropped without launching. Otherwise a
        // new use case is taken from the provider on every call.
        if (id != null && adPins != null && adPins.isNotEmpty()) {
            scope.launch {
                useCaseProvider.get().invoke(adPins, method, id, timestamp)
            }
        }
    }

    fun markSeen() {
        // Nothing sets this back to false, so once seen, the holder stays seen.
        seenFlag.update { true }
    }

    fun updateConfig(cfg: AdPinConfig2?) {
        // Null resets to the default config instead of keeping the previous one.
        configState.update { cfg ?: AdPinConfig2.createDefault() }
    }

    fun updatePinState(res: SearchResult?) {
        pinState.update { res.toPinState() }
    }
}
