/*
 * Shows a full-height bottom sheet dialog that hosts a WebViewFragment, with map zoom and center
 * coordinates passed in as query parameters. The parameters travel from newInstance through the
 * fragment arguments into the lazy weatherParams, and from there into both the web URL and the
 * portrait half-expanded ratio. onCreateDialog must run first, because it assigns
 * bottomSheetDialog, which the view setup, theme and configuration handlers all use. A theme flow
 * from the view model recolors the container, the icon, the navigation bar backdrop and the
 * window's navigation bar.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.zenvevex.webview.ui.ContentGravity
import org.zenvevex.webview.ui.WebViewFragment
import timber.log.Timber

/**
 * برگه‌ی پایینی برای نمایش وضعیت آب و هوا.
 */
class WeatherBottomSheet : SheetFragment() {

    /**
     * The viewModels delegate reads this factory only on first access to viewModel, so injection
     * must finish before observeTheme runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var webSource: WebSource

    private val viewModel: WeatherViewModel by viewModels { viewModelFactory }

    /**
     * Read once on first use; later changes to arguments are not seen.
     */
    val weatherParams: WeatherBottomSheetParams by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, ARG_PARAMS, WeatherBottomSheetParams::class.java)
        } ?: run {
            Timber.w("weather params must passed.")
            // Fallback values follow the constructor order used in newInstance: zoom 0, latitude
            // 0, longitude 0, portrait ratio 0.5.
            WeatherBottomSheetParams(0f, 0.0, 0.0, 0.5f)
        }
    }

    lateinit var sheetContainer: LinearLayout
    lateinit var weatherIcon: ImageView
    lateinit var bottomSheetDialog: BottomSheetDialog
    private var backgroundView: View? = null
    /**
     * Kept so the show listener can color the backdrop it creates with the theme that was already
     * applied before the dialog was shown.
     */
    private var isDark = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Assigned before setupBehavior and setupShowListener, which both dereference this
            // lateinit field.
            bottomSheetDialog = this
            setupBehavior()
            setupShowListener()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.weather_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        matchSheetHeight()
        refreshSheetLayout()
        // On recreation the child fragment manager restores the existing WebViewFragment, so
        // replacing it again would start a second load.
        if (savedInstanceState == null) loadWebFragment()
        observeWebEvents()
        observeTheme()
    }

    private fun initViews(view: View) {
        sheetContainer = view.requireViewById<LinearLayout>(R.id.weather_sheet_container)
        weatherIcon = view.requireViewById<ImageView>(R.id.weather_icon)
    }

    fun observeTheme() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so applyTheme runs again with
            // the flow's next emission.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.visibleFlow.collect { applyTheme(it) }
            }
        }
    }

    private fun applyTheme(dark: Boolean) {
        isDark = dark
        BackgroundTheme.applyBackground(
            sheetContainer,
            isDark = dark,
            lightId = R.drawable.background_day,
            darkId = R.drawable.background_night
        )
        IconTintTheme.applyTintList(
            weatherIcon,
            isDark = dark,
            lightRes = R.color.weather_icon_light,
            darkRes = R.color.weather_icon_dark
        )
        val background = getBackgroundColor(requireContext(), dark)
        // Null until the dialog's show listener creates the view; in that case the show listener
        // applies the color itself using isDark.
        backgroundView?.setBackgroundColor(background)
        bottomSheetDialog.window?.let { EdgeToEdgeUtils.setNavigationBarStyle(it, dark, background) }
    }

    @ColorInt
    fun getBackgroundColor(context: Context, dark: Boolean): Int {
        return ContextCompat.getColor(
            context,
            if (dark) R.color.weather_background_dark else R.color.weather_background_light
        )
    }

    fun loadWebFragment() {
        val params = buildWebParams()
        val webFragment = WebViewFragment.create(params)
        childFragmentManager.commit {
            // Replace rather than add, so the container never holds more than one web fragment.
            replace(R.id.weather_web_container, webFragment)
        }
    }

    fun observeWebEvents() {
        WebViewFragment.listenForClose(
            viewLifecycleOwner,
            childFragmentManager
        ) { dismiss() }
        // The boolean from the web content turns sheet dragging on or off, so scrolling inside the
        // page does not also move the sheet.
        WebViewFragment.listenForScroll(
            viewLifecycleOwner,
            childFragmentManager
        ) { bottomSheetDialog.behavior.isDraggable = it }
    }

    fun matchSheetHeight() {
        val sheetView = bottomSheetDialog.contentView() ?: return
        sheetView.layoutParams = sheetView.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun setupBehavior() {
        val behavior = bottomSheetDialog.behavior
        // Not hideable and peek height 0, so dragging down ends in the collapsed state, which the
        // callback below turns into a dismiss.
        behavior.isHideable = false
        behavior.isDraggable = true
        behavior.configureBehavior()
        updatePeekHeight()
        updateSheetState()
    }

    fun BottomSheetBehavior<FrameLayout>.configureBehavior() {
        // With fit-to-contents off, the sheet uses halfExpandedRatio for its middle state.
        isFitToContents = false
        peekHeight = 0
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // برگه‌ی جمع‌شده به‌جای ماندن در پایین صفحه پنهان می‌شود
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    /**
     * For example, portrait with a ratio of 0.4 gives 0.4, while landscape always gives 0.5 and
     * ignores the passed ratio.
     */
    private fun computePeekRatio(): Float {
        return if (DensityUtils.isLandscape(context)) LANDSCAPE_RATIO
        else weatherParams.halfExpandedRatioInPortrait
    }

    fun updatePeekHeight() {
        bottomSheetDialog.behavior.halfExpandedRatio = computePeekRatio()
    }

    fun updateSheetState() {
        // Portrait opens half expanded at the computed ratio; landscape opens fully expanded.
        bottomSheetDialog.behavior.state =
            if (DensityUtils.isLandscape(context)) BottomSheetBehavior.STATE_EXPANDED
            else BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    fun refreshSheetLayout() {
        bottomSheetDialog.refresh()
    }

    fun clearBackground() {
        bottomSheetDialog.contentView()?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setupShowListener() {
        // Runs each time the dialog is shown, adding a fresh navigation bar backdrop and keeping a
        // reference for later theme changes.
        bottomSheetDialog.setOnShowListener {
            clearBackground()
            bottomSheetDialog.window?.let { window ->
                val view = window.addNavBarBackground()
                view.setBackgroundColor(getBackgroundColor(window.context, isDark))
                backgroundView = view
            }
        }
    }

    /**
     * Rotating to portrait updates the ratio but leaves the current state; only landscape forces
     * expansion.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshSheetLayout()
        updatePeekHeight()
        expandIfLandscape()
    }

    fun expandIfLandscape() {
        if (DensityUtils.isLandscape(context)) {
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * With zoom 12.5 and a center of 10.0, 20.0, the query map becomes zoom=12.5, lat=10.0,
     * lng=20.0, using Kotlin's default number to string conversion.
     */
    fun buildWebParams(): WebParams {
        return WebParams.create(
            url = webSource.getUrl(),
            serviceName = SERVICE_NAME,
            queryParams = mapOf(
                PARAM_ZOOM to weatherParams.mapZoom.toString(),
                PARAM_LATITUDE to weatherParams.mapCenterLatitude.toString(),
                PARAM_LONGITUDE to weatherParams.mapCenterLongitude.toString()
            ),
            refreshDirection = ContentGravity.TOP,
            backButtonDirection = ContentGravity.TOP,
            scrollDirection = ContentGravity.TOP
        )
    }

    companion object {
        private const val SERVICE_NAME = "weather_bottom_sheet"
        private const val PARAM_ZOOM = "zoom"
        private const val PARAM_LATITUDE = "lat"
        private const val PARAM_LONGITUDE = "lng"
        private const val ARG_PARAMS = "arg_params"

        private const val LANDSCAPE_RATIO = 0.5f

        @JvmStatic
        fun newInstance(
            zoomLevel: Float,
            center: LatLng,
            halfExpandedRatioInPortrait: Float
        ): WeatherBottomSheet {
            val params = WeatherBottomSheetParams(zoomLevel, center.latitude, center.longitude, halfExpandedRatioInPortrait)
            // The params object is stored under ARG_PARAMS in the fragment arguments, so it is
            // available again when the fragment is recreated.
            return WeatherBottomSheet().apply { arguments = bundleOf(ARG_PARAMS to params) }
        }
    }
}
