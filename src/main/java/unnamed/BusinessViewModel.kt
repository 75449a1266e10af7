/*
 * Turns browser events into two observable states: a web view load result and a web view marker
 * state. An empty event or a received URI starts a coroutine that publishes Loading, then either
 * Success (the base url plus any remembered query, with headers) or Error. The last non-empty URI
 * is kept in sessionQuery, so later reloads reuse it. Marker updates keep a current DefaultMarker
 * when an AltMarker arrives.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

private typealias WebViewUrlResult = BusinessResult
private typealias ConfigState = WebViewState

class BusinessViewModel(
    private val businessRepository: BusinessRepository,
    private val webConfigProvider: WebConfigProvider,
    private val resourceProvider: HintSource
) : BaseViewModel() {

    private val stateFlowMutable = MutableStateFlow<WebViewUrlResult?>(null)
    val stateFlow: StateFlow<WebViewUrlResult?> = stateFlowMutable.asStateFlow()

    private val configFlowMutable = MutableStateFlow<ConfigState?>(null)
    val configFlow: StateFlow<ConfigState?> = configFlowMutable.asStateFlow()

    /**
     * Survives reloads; it is set only from a non-empty received URI and is never cleared.
     */
    private var sessionQuery: String? = null

    val configLiveData: LiveData<HintState>
        get() = resourceProvider.hintLiveData()

    fun onEvent(event: BrowserEvent) {
        when (event) {
            BrowserEvent.Empty -> loadBusinessConfig()
            is BrowserEvent.UriReceived -> onUriReceived(event.uri)
            is BrowserEvent.WebViewStateUpdate -> updateWebViewState(event.state)
        }
    }

    private fun loadBusinessConfig(): Job {
        return viewModelScope.launch {
            // Сначала показываем загрузку
            stateFlowMutable.value = WebViewUrlResult.Loading

            // Получаем базовую конфигурацию
            val config = businessRepository.getBusiness()
            // A failed repository result, a null url and an empty url all end in Error.
            val baseUrl = config.getOrNull()?.url
            val result = if (!baseUrl.isNullOrEmpty()) {
                // Добавляем сохраненный query к базовой ссылке
                val finalUrl = appendSessionQuery(baseUrl)
                // Получаем заголовки
                val headers = webConfigProvider.headers()
                WebViewUrlResult.Success(finalUrl, headers)
            } else {
                WebViewUrlResult.Error
            }
            // Отправляем готовый результат
            stateFlowMutable.value = result
        }
    }

    /**
     * Example: base page with query x=1 gives page?x=1, while base page?y=2 gives page?y=2&x=1.
     */
    private fun appendSessionQuery(baseUrl: String): String {
        return when {
            sessionQuery.isNullOrEmpty() -> baseUrl
            baseUrl.contains("?") -> "$baseUrl&$sessionQuery"
            else -> "$baseUrl?$sessionQuery"
        }
    }

    private fun onUriReceived(uri: String?) {
        // Сохраняем только если query не пустой
        if (!uri.isNullOrEmpty()) {
            sessionQuery = uri
        }
        // Reloads even when the URI is empty, reusing the earlier query.
        loadBusinessConfig()
    }

    private fun updateWebViewState(state: ConfigState): Job {
        return viewModelScope.launch {
            var newState = state
            val curState = configFlowMutable.value
            // An AltMarker never replaces a current DefaultMarker; any other incoming state is
            // published as given.
            if (newState is ConfigState.AltMarker && curState is ConfigState.DefaultMarker){
                newState = curState
            }
            configFlowMutable.value = newState
        }
    }
}
