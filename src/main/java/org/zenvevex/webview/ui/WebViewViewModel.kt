/*
 * Drives a WebView screen: it saves the URL and open source in SavedStateHandle, checks
 * availability through the repository, then fetches a one-time token and appends it, with the
 * source, as query parameters. All screen data lives in one StateFlow that is changed only through
 * copy inside update, so each call rewrites just its own fields. Bridge and navigator actions go
 * through a separate nullable StateFlow until the UI clears them. Camera requests go through a
 * buffered channel. A temp folder name is created lazily, persisted, and deleted when the
 * ViewModel is cleared.
 */
package org.zenvevex.webview.ui

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CameraCaptureRequest
import unnamed.WebViewIdGenerator
import unnamed.CreateTempFileUseCase
import unnamed.GetOneTimeTokenUseCase
import unnamed.GetThemeUpdateBridgeActionFlowUseCase
import unnamed.HintSource
import unnamed.Navigator
import unnamed.QueryParamsAppender
import unnamed.TempFileCleanupScheduler
import unnamed.ViewModelBase
import unnamed.WebViewRepository

/**
 * ViewModel for the WebView screen.
 *
 * Keeps its arguments in [SavedStateHandle] and exposes a single [WebViewScreenUiState] to the UI.
 */
internal class WebViewViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: WebViewRepository,
    private val tokenProvider: GetOneTimeTokenUseCase,
    private val apiClient: QueryParamsAppender,
    private val fileManager: TempFileCleanupScheduler,
    private val cameraHelper: CreateTempFileUseCase,
    private val sessionStore: HintSource,
    private val idGenerator: WebViewIdGenerator,
    private val navigator: Navigator,
    private val bridgeChannel: GetThemeUpdateBridgeActionFlowUseCase,
) : ViewModelBase() {

    /**
     * Single source of UI state; every writer uses update with copy, so concurrent coroutine
     * updates don't overwrite each other's fields.
     */
    private val _mutableState = MutableStateFlow(WebViewScreenUiState())

    /** Unified UI state stream for Compose observation. */
    val state: StateFlow<WebViewScreenUiState> = _mutableState.asStateFlow()

    /**
     * Holds only the latest action: a new bridge or navigator event replaces one the UI has not
     * yet consumed, and the UI must call clearEvent after handling it, or the value stays and is
     * seen again by new collectors.
     */
    private val mutableEvents = MutableStateFlow<UiAction?>(null)
    val events: StateFlow<UiAction?> = mutableEvents.asStateFlow()

    /**
     * Each capture request is received by one collector only once; send suspends only when the
     * buffer is full.
     */
    private val requestChannel = Channel<CameraCaptureRequest>(Channel.BUFFERED)
    val requests: Flow<CameraCaptureRequest> = requestChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Mirrors only the dark-mode flag from the session config into the screen state.
            sessionStore.stateHolder.collect { config ->
                _mutableState.update { it.copy(isDark = config.isDark) }
            }
        }

        viewModelScope.launch {
            // Forwards every theme-update bridge action into the same event slot that
            // onBridgeMessageReceived writes.
            bridgeChannel().collect { event ->
                mutableEvents.update { event }
            }
        }
    }

    /**
     * First read generates a name such as "webview_" plus the next id and stores it, so later
     * reads, including after process restore, return the same folder.
     */
    private val tempFolderName: String
        get() {
            val existing = savedStateHandle.get<String>(KEY_TEMP_FOLDER)
            if (existing != null) return existing
            val newId = "webview_${idGenerator.nextId()}"
            savedStateHandle.set(KEY_TEMP_FOLDER, newId)
            return newId
        }

    /**
     * Fetches a fresh token and appends it to the URL to be loaded.
     */
    fun getToken() {
        viewModelScope.launch {
            try {
                // A null token makes the non-null assertion throw, which lands in the catch below
                // and yields BlankState.
                val token = tokenProvider()!!
                // The token goes onto the url that openUrl stored.
                val stored = _mutableState.value
                // Token is appended first and source is appended to that result, both onto the url
                // already in state, so openUrl must have run before this.
                val finalUrl = apiClient.appendQueryParams(
                    apiClient.appendQueryParams(stored.url, "token", token), "source", stored.openSource
                )
                _mutableState.update { old ->
                    old.copy(
                        url = finalUrl,
                        webViewState = WebViewState.WebPageLoading(false)
                    )
                }
            } catch (e: Exception) {
                // Any failure, from the token call or from appending parameters, leaves the url
                // unchanged and shows the blank state.
                _mutableState.update { it.copy(webViewState = WebViewState.BlankState.INSTANCE) }
            }
        }
    }

    /**
     * Restores the screen arguments from the saved state.
     */
    fun loadArguments() {
        val url = savedStateHandle.get<String>(KEY_URL)
        val openSource = savedStateHandle.get<String>(KEY_OPEN_SOURCE)
        // A missing source becomes "unknown"; a missing url is passed as null to openUrl and its
        // availability check.
        openUrl(url, openSource ?: "unknown")
    }

    fun onBridgeMessageReceived(message: String) {
        viewModelScope.launch {
            val event = navigator.resolve(message)
            // Resolution runs in a coroutine, so the event appears asynchronously after this call
            // returns.
            mutableEvents.update { event }
        }
    }

    /**
     * Consumes a one-shot event.
     */
    fun clearEvent() {
        mutableEvents.update { null }
    }

    /**
     * One-shot action to dismiss the file creation alert dialog.
     */
    fun clearDialog() {
        _mutableState.update { it.copy(fileCreationError = false) }
    }

    /**
     * Clears the path of the temporary capture file.
     */
    fun clearErrorState() {
        _mutableState.update { it.copy(tempCapturedFilePath = null) }
    }

    /**
     * Creates a temp file for a camera/video capture and emits a capture request,
     * or flags a file creation error if no file could be created.
     */
    fun onOpenCameraRequested(isVideo: Boolean) {
        viewModelScope.launch {
            // Uses the persisted folder name, so every capture file of this ViewModel goes into
            // the folder deleted in onCleared.
            val tempFilePath = cameraHelper(tempFolderName, false)
            if (tempFilePath == null) {
                _mutableState.update {
                    it.copy(
                        tempCapturedFilePath = null,
                        fileCreationError = true,
                    )
                }
                // On failure no capture request is sent; the UI sees only fileCreationError.
                return@launch
            }
            _mutableState.update {
                it.copy(
                    tempCapturedFilePath = tempFilePath,
                    fileCreationError = false,
                )
            }
            // Sent after the path is stored in state, so a consumer of the request can already
            // read tempCapturedFilePath.
            requestChannel.send(CameraCaptureRequest(tempFilePath, isVideo))
        }
    }

    fun openUrl(url: String?, openSource: String?) {
        // Arguments are saved before the availability check, so loadArguments restores even a url
        // that was rejected.
        saveArguments(url, openSource)
        if (!repository.isAvailable(url)) {
            _mutableState.update {
                it.copy(
                    webViewState = WebViewState.UnavailableState.INSTANCE,
                    shouldClose = true
                )
            }
            return
        }

        _mutableState.update {
            it.copy(
                webViewState = WebViewState.ErrorState.INSTANCE,
                url = url,
                openSource = openSource,
                shouldClose = false
            )
        }
        // Runs after the state update above, so getToken reads this url and openSource.
        getToken()
    }

    /**
     * Shows the unavailable state unless the result is [Activity.RESULT_OK].
     */
    fun onActivityResult(resultCode: Int?) {
        _mutableState.update {
            // A null result code is treated the same as any code other than RESULT_OK.
            if (resultCode != Activity.RESULT_OK) it.copy(webViewState = WebViewState.UnavailableState.INSTANCE)
            else it
        }
    }

    fun onCameraUnavailable() {
        _mutableState.update { it.copy(webViewState = WebViewState.LoadedState.INSTANCE) }
    }

    fun resetIfGranted() {
        _mutableState.update {
            // Matches WebPageLoading whatever its flag; every other state is left unchanged.
            if (it.webViewState is WebViewState.WebPageLoading) {
                it.copy(webViewState = WebViewState.EmptyState.INSTANCE)
            } else it
        }
    }

    fun onPrimaryAction() {
        _mutableState.update { old ->
            when (old.webViewState) {
                is WebViewState.BlankState -> {
                    getToken() // Side-effect
                    old.copy(webViewState = WebViewState.ErrorState.INSTANCE)
                }

                else -> old.copy(webViewState = WebViewState.WebPageLoading(true))
            }
        }
    }

    override fun onCleared() {
        // Reading tempFolderName here creates and stores a name if none existed, and that folder
        // is passed for deletion.
        fileManager.deleteTempFile(tempFolderName)
        super.onCleared()
    }

    internal companion object {
        private const val KEY_URL = "arg_url"
        private const val KEY_OPEN_SOURCE = "arg_open_source"
        private const val KEY_TEMP_FOLDER = "temp_folder_name"
    }

    /**
     * Null values are stored as well, so a later loadArguments reads them back as null.
     */
    private fun saveArguments(url: String?, openSource: String?) {
        savedStateHandle[KEY_URL] = url
        savedStateHandle[KEY_OPEN_SOURCE] = openSource
    }

}

/** Kotlin's copy with named, defaulted parameters over the Java state class. */
private fun WebViewScreenUiState.copy(
    webViewState: WebViewState = this.webViewState,
    url: String? = this.url,
    openSource: String? = this.openSource,
    isDark: Boolean = this.isDark,
    shouldClose: Boolean = this.shouldClose,
    tempCapturedFilePath: String? = this.tempCapturedFilePath,
    fileCreationError: Boolean = this.fileCreationError,
) = WebViewScreenUiState(webViewState, url, openSource, isDark, shouldClose, tempCapturedFilePath, fileCreationError)
