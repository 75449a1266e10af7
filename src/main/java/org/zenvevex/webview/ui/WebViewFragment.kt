/*
 * Hosts a web page inside a fragment and drives it from a view model. The fragment builds the
 * WebView and wires its settings, clients and JavaScript interface. It then renders the view
 * model's state flow: that state decides which of the loading, error and unavailable views show
 * and when a load or reload starts. File-chooser, camera and location requests from the page go
 * out through activity-result launchers and come back through the chrome client delegate. Parent
 * screens configure it through the arguments bundle built in the companion. They exchange close,
 * theme, scroll and load-URL messages with it as fragment results on its parent fragment manager.
 */
package org.zenvevex.webview.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieAnimationView
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.BridgeInstaller
import unnamed.CameraCaptureRequest
import unnamed.CloseReason
import unnamed.CustomWebViewClient
import unnamed.Navigator
import unnamed.WebParams

/**
 * The Dagger-style component injects this class in onAttach, which runs before any view callback,
 * so the lateinit fields below are set by the time onViewCreated uses them.
 */
internal class WebViewFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var webLoader: WebLoader

    /**
     * The delegate resolves the view model only on first access, which is in onViewCreated. By
     * then onAttach has injected viewModelFactory.
     */
    private val viewModel: WebViewViewModel by viewModels { viewModelFactory }
    /**
     * Assigned only in registerJsBridge, so it stays uninitialised when WebView creation fails.
     */
    private lateinit var javascriptBridge: JavascriptBridge

    private lateinit var container: FrameLayout
    private lateinit var loadingAnimation: LottieAnimationView
    private lateinit var errorView: View
    private lateinit var primaryText: TextView
    private lateinit var secondaryText: TextView
    private lateinit var retryButton: Button
    private lateinit var unavailableText: TextView
    /**
     * Null before onViewCreated, after a failed creation and after onDestroyView. Every use goes
     * through ?. so those cases do nothing.
     */
    private var webView: ObservableWebView? = null
    private var backCallback: OnBackPressedCallback? = null
    private var isDarkTheme: Boolean? = null

    /**
     * Launchers are created as property initialisers because the activity-result API requires
     * registration before the fragment reaches CREATED. TakePicture writes into the given Uri and
     * reports only a success flag, so deliverCaptureResult reads the path back from view model
     * state.
     */
    private val imageLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
    ) { deliverCaptureResult(it) }

    private val videoLauncher = registerForActivityResult(
        ActivityResultContracts.CaptureVideo(),
    ) { deliverCaptureResult(it) }

    /**
     * A cancelled single pick yields a null Uri, which is passed on as null rather than as an
     * empty array.
     */
    private val photoCaptureLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> chromeClientDelegate.deliverResult(uri?.let { arrayOf(it) }) }

    /**
     * An empty selection is turned into null, so the delegate sees the same result as a cancel.
     */
    private val videoCaptureLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uri -> chromeClientDelegate.deliverResult(uri.takeIf { it.isNotEmpty() }?.toTypedArray()) }

    private val singleFileLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri -> chromeClientDelegate.deliverResult(uri?.let { arrayOf(it) }) }

    private val multiFileLauncher = registerForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments()
    ) { uris -> chromeClientDelegate.deliverResult(uris.takeIf { it.isNotEmpty() }?.toTypedArray()) }

    /**
     * The grant map holds one entry per requested permission. Any single grant counts, so coarse
     * location alone is enough, matching hasLocationPermission.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grants -> chromeClientDelegate.setPermissionGranted(grants.values.any { it }) }

    /**
     * Lazy, so it is first built by setupChromeClient or a launcher callback, after the view model
     * is reachable. Its callbacks route camera requests to the view model, chooser requests to the
     * picker launchers, and geolocation checks to this fragment.
     */
    private val chromeClientDelegate by lazy {
        WebChromeClientDelegate(
            onOpenCameraRequested = { isVideo -> viewModel.onOpenCameraRequested(isVideo) },
            onPickerRequired = { accept, multi ->
                requestPermissions(accept, multi)
            },
            hasLocationPermission = { hasLocationPermission() },
            onLocationPermissionRequired = { requestLocationPermission() }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreate and the first access of viewModel.
        WebViewComponent(requireContext()).inject(this)
    }

    /**
     * The view is inflated without attaching; the fragment manager adds it to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.b, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound first because the observers started below render straight into them.
        initViews(view)
        applyGravityArguments()

        // renderState guards every WebView call with ?., so state handled before the WebView is
        // attached only changes the other views.
        observeUiState()
        observeCameraCaptureRequest()
        registerBackHandler()
        listenForLoadUrl()

        // Any exception from constructing the WebView yields null. In that case only
        // onCameraUnavailable is called, and the events observer never starts for this view.
        val created = createWebViewOrNull()
        if (created != null) {
            webView = created
            attachWebView()
            // Arguments are loaded after attachWebView, so a loading state they produce finds a
            // WebView with its settings, clients and bridge already in place.
            viewModel.loadArguments()
            observeAction()
        } else {
            viewModel.onCameraUnavailable()
        }
    }

    /**
     * requireViewById throws if an id is missing, so the inflated layout must contain all seven
     * views.
     */
    private fun initViews(view: View) {
        container = view.requireViewById<FrameLayout>(R.id.h)
        loadingAnimation = view.requireViewById<LottieAnimationView>(R.id.f)
        errorView = view.requireViewById<View>(R.id.b)
        primaryText = view.requireViewById<TextView>(R.id.d)
        secondaryText = view.requireViewById<TextView>(R.id.c)
        retryButton = view.requireViewById<Button>(R.id.a)
        unavailableText = view.requireViewById<TextView>(R.id.g)
    }

    /**
     * A missing or unknown argument resolves to CENTER, for which applyGravity leaves the layout
     * untouched.
     */
    private fun applyGravityArguments() {
        applyGravity(loadingAnimation, readGravityArgument(ARG_LOADING_GRAVITY))
        applyGravity(errorView, readGravityArgument(ARG_ERROR_GRAVITY))
        applyGravity(unavailableText, readGravityArgument(ARG_UNAVAILABLE_GRAVITY))
    }

    // Only TOP needs adjusting; views are centered by the layout otherwise.
    private fun applyGravity(view: View, gravity: ContentGravity) {
        if (gravity !== ContentGravity.TOP) return
        // The cast assumes each view's parent is a FrameLayout and throws otherwise.
        val lp = view.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        lp.topMargin = dpToPx(context, 48f)
        view.layoutParams = lp
    }

    /**
     * The WebView is destroyed and dropped before super, so no later callback touches a destroyed
     * view. The back callback is also removed explicitly, and the cached theme is cleared so the
     * next view re-applies it.
     */
    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        backCallback?.remove()
        backCallback = null
        isDarkTheme = null
        super.onDestroyView()
    }

    /**
     * Pausing before super and resuming after super keeps the WebView's pause/resume inside the
     * fragment's own resumed period.
     */
    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    /**
     * The caught exception is discarded, so the cause of a failed creation is not logged.
     */
    private fun createWebViewOrNull(): ObservableWebView? =
        try {
            createWebView()
        } catch (_: Exception) {
            null
        }

    /**
     * The view starts INVISIBLE. renderState later sets isVisible, which switches it between
     * VISIBLE and GONE.
     */
    private fun createWebView() = ObservableWebView(requireContext(), null, android.R.attr.webViewStyle).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        visibility = View.INVISIBLE
    }

    /**
     * The WebView joins the container before it is configured. The JavaScript interface is added
     * here, before loadArguments triggers the first load, because an interface applies to pages
     * loaded after it is added.
     */
    private fun attachWebView() {
        container.addView(webView)
        configureWebSettings()
        attachTouchHandler()
        setupChromeClient()
        registerJsBridge()
        setupRetryButton()
        setupScrollListener()
    }

    /**
     * Requests are collected only while STARTED, so camera launches are not attempted while the
     * fragment is stopped; collection restarts on each start.
     */
    private fun observeCameraCaptureRequest() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requests.collect { request ->
                    handleCaptureRequest(request)
                }
            }
        }
    }

    /**
     * State is collected from CREATED, so rendering, including loads and close requests, continues
     * while the fragment is stopped but its view exists.
     */
    private fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect { uiState ->
                    renderState(uiState)
                }
            }
        }
    }

    /**
     * Collected only while STARTED; handleUiAction clears each event after handling it.
     */
    private fun observeAction() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { action ->
                    handleUiAction(action)
                }
            }
        }
    }

    private fun setupChromeClient() {
        webView?.webChromeClient = chromeClientDelegate
    }

    private fun setupRetryButton() {
        retryButton.setOnClickListener { viewModel.onPrimaryAction() }
    }

    /**
     * BridgeInstaller receives the WebView together with the client built by createClient and a
     * fixed tag.
     */
    private fun attachTouchHandler() {
        webView?.let {
            BridgeInstaller.install(
                webView = it,
                client = createClient(),
                tag = "webview-fragment",
            )
        }
    }

    private fun registerJsBridge() {
        webView?.let { wv ->
            javascriptBridge = JavascriptBridge { json -> viewModel.onBridgeMessageReceived(json) }
            // Page scripts reach the bridge under the name AndroidBridge. Every string they send
            // is forwarded unchanged to onBridgeMessageReceived.
            wv.addJavascriptInterface(javascriptBridge, "AndroidBridge")
        }
    }

    /**
     * The four callbacks are positional, so their order must match CustomWebViewClient's
     * constructor. The two URI handlers always return true.
     */
    private fun createClient() = CustomWebViewClient(
        { viewModel.resetIfGranted() },
        { uri -> launchViewIntent(uri) },
        { uri -> openExternalUri(uri) },
        { code -> viewModel.onActivityResult(code) },
    )

    /**
     * JavaScript and DOM storage are on for the page and the bridge. Mixed content is never
     * allowed, so http resources on an https page are blocked. Zoom is off, file access is on, and
     * media may play without a gesture. Geolocation prompts go to the chrome client, which checks
     * hasLocationPermission.
     */
    private fun configureWebSettings() {
        webView?.settings?.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            setSupportZoom(false)
            displayZoomControls = false
            builtInZoomControls = false
            allowFileAccess = true
            mediaPlaybackRequiresUserGesture = false
            setGeolocationEnabled(true)
        }
    }

    private fun renderState(uiState: WebViewScreenUiState) {
        // A close request short-circuits: no visibility change, load or theme update happens for
        // that state.
        if (uiState.shouldClose) {
            requestClose()
            return
        }

        val state = uiState.webViewState

        // Each of the four views is shown for its own set of states and set GONE for every other
        // state.
        val isLoadingAnimationVisible =
            state is WebViewState.WebPageLoading
                    || state is WebViewState.ErrorState

        loadingAnimation.isVisible = isLoadingAnimationVisible

        errorView.isVisible =
            state is WebViewState.UnavailableState ||
                    state is WebViewState.BlankState

        webView?.isVisible =
            state is WebViewState.EmptyState

        unavailableText.isVisible =
            state is WebViewState.LoadedState

        // A loading state with isRetry reloads the current page; otherwise uiState.url is loaded.
        // Loads do nothing when the WebView is null.
        if (state is WebViewState.WebPageLoading) {
            if (state.isRetry) {
                webView?.reload()
            } else {
                webView?.loadUrl(uiState.url)
            }
        }

        showErrorIfNeeded(uiState)
        applyTheme(uiState.isDark)
    }

    private fun showErrorIfNeeded(uiState: WebViewScreenUiState) {
        // The pending chooser is cancelled by delivering null. clearDialog then drops the flag so
        // a later render does not show the toast again.
        if (uiState.fileCreationError) {
            Toast.makeText(
                requireContext(),
                getString(R.string.b),
                Toast.LENGTH_SHORT
            ).show()

            chromeClientDelegate.deliverResult(null)
            viewModel.clearDialog()
        }
    }

    private fun applyTheme(isDark: Boolean) {
        // isDarkTheme starts null (and is reset with each view), so the first call for a view always
        // applies and publishes the theme. Later calls do work only when the value changes.
        if (isDarkTheme == isDark) return

        isDarkTheme = isDark

        // The parent is told about the theme before the views are recoloured; listenForTheme
        // receives this result.
        parentFragmentManager.setFragmentResult(
            WEBVIEW_THEME_REQUEST,
            bundleOf(RESULT_IS_DARK to isDark)
        )

        ThemeUtils.applyBackground(
            container,
            isDark,
            R.color.f,
            R.color.d
        )

        ThemeUtils.applyTextColor(
            primaryText,
            isDark,
            R.color.e,
            R.color.a
        )

        ThemeUtils.applyTextColor(
            secondaryText,
            isDark,
            R.color.e,
            R.color.a
        )

        ThemeUtils.applyTextColor(
            unavailableText,
            isDark,
            R.color.c,
            R.color.b
        )

        // The chosen icon is drawn above unavailableText; the other three sides are left empty.
        val iconRes = if (isDark) {
            R.drawable.a
        } else {
            R.drawable.b
        }

        unavailableText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(requireContext(), iconRes),
            null,
            null
        )
    }

    /**
     * Either fine or coarse location counts as granted.
     */
    private fun hasLocationPermission(): Boolean {
        val context = requireContext()
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The resolved picker type picks the launcher. Media types go to a visual-media launcher
     * (videoCaptureLauncher when multi, photoCaptureLauncher otherwise). Other types open the
     * document launchers with the resolved MIME types.
     */
    private fun requestPermissions(accept: Array<out String>?, multi: Boolean) {
        when (val type = MimeTypeResolver.INSTANCE.resolvePickerType(accept)) {
            is PickerType.PhotoPicker ->
                (if (multi) {
                    videoCaptureLauncher.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(type.mediaType)
                            .build()
                    )
                } else {
                    photoCaptureLauncher.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(type.mediaType)
                            .build()
                    )
                })

            is PickerType.FilePicker ->
                (if (multi) {
                    multiFileLauncher.launch(type.mimeTypes)
                } else {
                    singleFileLauncher.launch(type.mimeTypes)
                })
        }
    }

    private fun requestLocationPermission() {
        // Both permissions are requested together; the user may grant only coarse, which the
        // result callback still treats as granted.
        locationPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        )
    }

    /**
     * A success with a stored path delivers that one Uri, while a success without a path or a
     * failed capture delivers null. The finally block clears the error state even if delivery
     * throws.
     */
    private fun deliverCaptureResult(success: Boolean) {
        try {
            if (success) {
                val uri = viewModel.state.value.tempCapturedFilePath?.let(Uri::parse)

                if (uri != null) {
                    chromeClientDelegate.deliverResult(arrayOf(uri))
                } else {
                    chromeClientDelegate.deliverResult(null)
                }

            } else {
                chromeClientDelegate.deliverResult(null)
            }
        } finally {
            viewModel.clearErrorState()
        }
    }

    /**
     * The view model supplies the target file as a string. The camera writes into it, and only a
     * success flag returns to deliverCaptureResult.
     */
    private fun handleCaptureRequest(result: CameraCaptureRequest) {
        val uri = result.fileUri.toUri()
        if (result.isVideo) {
            videoLauncher.launch(uri)
        } else {
            imageLauncher.launch(uri)
        }
    }

    /**
     * clearEvent runs after every action, including null, so each event is consumed exactly once
     * after handling.
     */
    private fun handleUiAction(action: UiAction?) {
        when (action) {
            is UiAction.Render -> renderPage(action.event)
            is UiAction.File -> handleFileAction(action.fileAction)
            null -> Unit
        }

        viewModel.clearEvent()
    }

    private fun handleFileAction(action: FileAction) {
        when (action) {
            is FileAction.Close -> requestClose(action.reason)
        }
    }

    /**
     * The reason is null for back presses and shouldClose states. Otherwise its enum name is
     * stored, and listenForCloseReason parses it back with valueOf.
     */
    private fun requestClose(reason: CloseReason? = null) {
        parentFragmentManager.setFragmentResult(
            WEBVIEW_CLOSE_REQUEST,
            bundleOf(
                RESULT_CLOSE to true,
                RESULT_CLOSE_REASON to reason?.name
            )
        )
    }

    private fun renderPage(event: RenderEvent) {
        webLoader.render(webView, event)
    }

    /**
     * Always returns true, even when no activity handles the intent; that failure is logged with
     * the URI and shown as a toast.
     */
    private fun launchViewIntent(uri: Uri) = true.also {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(intent)
        } catch (exception: Exception) {
            Timber.tag("WebViewFragment").e(exception, uri.toString())
            Toast.makeText(
                requireContext(),
                getString(R.string.a),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Always returns true. The nullable context is passed to Navigator as it is.
     */
    private fun openExternalUri(uri: Uri) = true.also {
        Navigator.openUri(context, uri)
    }

    // Back navigates the page history first and closes the screen only when there is none.
    private fun registerBackHandler() {
        // Created enabled, so while the view is alive this callback takes every back press.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                    return
                }
                requestClose()
            }
        }
        // Registered with viewLifecycleOwner, so the dispatcher also drops it when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback!!)
    }

    /**
     * The URL may be null because sendLoadUrlRequest accepts one. A missing source becomes
     * "unknown". A result sent while no listener is active is kept by the fragment manager, latest
     * only, and delivered when this listener registers.
     */
    private fun listenForLoadUrl() {
        parentFragmentManager.setFragmentResultListener(
            WEBVIEW_LOAD_URL_REQUEST,
            viewLifecycleOwner
        ) { _, result ->
            val url = result.getString(RESULT_URL)
            val openSource = result.getString(RESULT_OPEN_SOURCE) ?: "unknown"
            viewModel.openUrl(
                url = url,
                openSource = openSource
            )
        }
    }

    private fun setupScrollListener() {
        // The at-top flag from the WebView is forwarded unchanged to the parent as a fragment
        // result.
        webView?.setOnScrollToTopListener { atTop ->
            parentFragmentManager.setFragmentResult(
                WEBVIEW_SCROLL_REQUEST,
                bundleOf(RESULT_AT_TOP to atTop)
            )
        }
    }

    /**
     * Falls back to CENTER when arguments are absent, the key is missing or fromKey yields null.
     */
    private fun readGravityArgument(key: String): ContentGravity =
        arguments?.getString(key)
            ?.let { ContentGravity.fromKey(it) }
            ?: ContentGravity.CENTER

    companion object {

        /**
         * Argument keys written by createWithArgs; the open-source key is written inline below.
         */
        private const val ARG_URL = "arg_url"
        private const val ARG_LOADING_GRAVITY = "arg_loading_gravity"
        private const val ARG_ERROR_GRAVITY = "arg_error_gravity"
        private const val ARG_UNAVAILABLE_GRAVITY = "arg_unavailable_gravity"

        /**
         * Request keys shared by this fragment and the companion's helpers, so both sides must use
         * the same parent fragment manager.
         */
        private const val WEBVIEW_CLOSE_REQUEST = "webview_close_request"
        private const val WEBVIEW_THEME_REQUEST = "webview_theme_request"
        private const val WEBVIEW_SCROLL_REQUEST = "webview_scroll_request"
        private const val WEBVIEW_LOAD_URL_REQUEST = "webview_load_url_request"

        /**
         * Bundle keys inside those results; each sender and listener pair must agree on them.
         */
        private const val RESULT_CLOSE = "close"
        private const val RESULT_CLOSE_REASON = "close_reason"
        private const val RESULT_IS_DARK = "is_dark"
        private const val RESULT_AT_TOP = "at_top"
        private const val RESULT_URL = "url"
        private const val RESULT_OPEN_SOURCE = "open_source"

        /**
         * Copies each WebParams field into the arguments bundle of a new fragment.
         */
        fun create(
            params: WebParams
        ): WebViewFragment =
            createWithArgs(
                url = params.url,
                openSource = params.openSource,
                loadingGravity = params.loadingGravity,
                errorGravity = params.errorGravity,
                unavailableGravity = params.unavailableGravity,
            )

        private fun createWithArgs(
            url: String,
            openSource: String,
            loadingGravity: ContentGravity,
            errorGravity: ContentGravity,
            unavailableGravity: ContentGravity
        ) = WebViewFragment().apply {
            // Gravities are stored as their key strings and read back through
            // ContentGravity.fromKey.
            arguments = bundleOf(
                ARG_URL to url,
                "arg_open_source" to openSource,
                ARG_LOADING_GRAVITY to loadingGravity.key,
                ARG_ERROR_GRAVITY to errorGravity.key,
                ARG_UNAVAILABLE_GRAVITY to unavailableGravity.key
            )
        }

        /**
         * The fragment listens on its own parentFragmentManager, so callers must pass that same
         * manager for the request to arrive.
         */
        fun sendLoadUrlRequest(
            fragmentManager: FragmentManager,
            url: String?,
            openSource: String
        ) {
            fragmentManager.setFragmentResult(
                WEBVIEW_LOAD_URL_REQUEST,
                bundleOf(
                    RESULT_URL to url,
                    RESULT_OPEN_SOURCE to openSource
                )
            )
        }

        /**
         * Shares the close request key with listenForCloseReason. A fragment manager keeps one
         * listener per key, so registering either one replaces the other.
         */
        fun listenForClose(
            owner: LifecycleOwner,
            fragmentManager: FragmentManager,
            onClose: () -> Unit,
        ) {
            fragmentManager.setFragmentResultListener(
                WEBVIEW_CLOSE_REQUEST,
                owner
            ) { _, _ -> onClose() }
        }

        fun listenForCloseReason(
            owner: LifecycleOwner,
            fragmentManager: FragmentManager,
            onClose: (CloseReason?) -> Unit
        ) {
            // valueOf throws if the stored name matches no CloseReason constant; a missing reason
            // gives null.
            fragmentManager.setFragmentResultListener(
                WEBVIEW_CLOSE_REQUEST,
                owner
            ) { _, bundle ->

                onClose(
                    bundle
                        .getString(RESULT_CLOSE_REASON)
                        ?.let(CloseReason::valueOf)
                )
            }
        }

        fun listenForScroll(
            owner: LifecycleOwner,
            fragmentManager: FragmentManager,
            onScroll: (Boolean) -> Unit
        ) {
            // getBoolean returns false when the key is absent.
            fragmentManager.setFragmentResultListener(
                WEBVIEW_SCROLL_REQUEST,
                owner
            ) { _, bundle ->
                onScroll(bundle.getBoolean(RESULT_AT_TOP))
            }
        }

        fun listenForTheme(
            owner: LifecycleOwner,
            fragmentManager: FragmentManager,
            onTheme: (Boolean) -> Unit
        ) {
            // Receives the value published by applyTheme, once per distinct theme for each view.
            fragmentManager.setFragmentResultListener(
                WEBVIEW_THEME_REQUEST,
                owner
            ) { _, bundle ->
                onTheme(bundle.getBoolean(RESULT_IS_DARK))
            }
        }
    }

}
