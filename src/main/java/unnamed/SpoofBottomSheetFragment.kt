/*
 * Shows a bottom sheet with a title, subtitle, icon and two buttons, whose clicks go to
 * SpoofViewModel. The view model is built with a SpoofPresenter as its factory. Its screen events
 * either call a0() or open a URL, and onScreenEventHandled follows each one. A night-mode flow
 * from the view model recolors all bound views, the window background and the navigation bar, and
 * the show listener applies the same colors once the window exists. Each layout pass places the
 * sheet end-aligned at half the display width in landscape and at full width in portrait.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.core.BaseApplication
import androidx.core.content.ContextCompat

class SpoofBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var viewModel: SpoofViewModel
    /**
     * Lazy so that requireContext() runs only on first use from initViewModel in onViewCreated,
     * after the fragment is attached, not at construction.
     */
    private val presenterLazy = lazy { buildPresenter(requireContext()) }
    private lateinit var primaryButton: MaterialButton
    private lateinit var secondaryButton: MaterialButton

    private lateinit var titleView: TextView
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var subtitleView: TextView
    private lateinit var iconView: ImageView

    /**
     * Set in onDialogShown, so it stays null until the dialog is first shown, and night-mode
     * updates that arrive earlier skip the window background.
     */
    private var windowView: View? = null
    /**
     * Written both by onDialogShown and by each night-mode emission, so the latest writer wins.
     */
    private var nightMode = false

    private fun initViewModel() {
        // The presenter is passed as the factory, and ViewModelProvider uses it only when no
        // SpoofViewModel is stored for this fragment yet, so a retained instance keeps its state
        // when the fragment is recreated.
        viewModel = ViewModelProvider(this, getPresenter()).get(SpoofViewModel::class.java)
    }

    // Consumes back presses so the sheet cannot be dismissed with the back button
    private class BackPressedCallback : ComponentScope(true) {
        override fun onBackPressed() {
        }
    }

    private fun makeBackgroundTransparent(dialog: BottomSheetDialog) {
        // Lets only the inflated layout's own colors show. If the container is not found, the safe
        // call skips this.
        dialog.findViewById<FrameLayout>(ViewIds.bottomSheet)?.setBackgroundResource(android.R.color.transparent)
    }

    private fun setupClickListeners() {
        primaryButton.setOnClickListener { onPrimaryAction() }
        secondaryButton.setOnClickListener { onSecondaryAction() }
    }

    private fun getScreenWidth(): Int {
        // System display metrics give the width of the whole display in pixels, not the width of
        // this dialog's window.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    private fun onDialogShown(dialog: BottomSheetDialog) {
        makeBackgroundTransparent(dialog)
        dialog.onBackPressedDispatcher.g(BackPressedCallback())
        dialog.window?.let { window ->
            nightMode = viewModel.currentNightMode().isNightMode
            val bgColor = ContextCompat.getColor(
                window.context,
                if (nightMode) ColorIds3.nightBackground else ColorIds3.dayBackground,
            )

            windowView = EdgeToEdgeUtils.setupNavBarColor(window)
            windowView?.setBackgroundColor(bgColor)

            EdgeToEdgeUtils.setNavigationBarStyle(window, nightMode, bgColor)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        configureDialog(dialog)
        dialog.q().k1(BottomSheetBehavior.STATE_EXPANDED)
        // The listener runs on every show, so the transparent background and the window and
        // navigation bar colors are applied again each time.
        attachShowListener(dialog)
        return dialog
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (dialog as BottomSheetDialog).q().k1(BottomSheetBehavior.STATE_EXPANDED)
        // Gravity and width are reapplied here only when the fragment gets the change without
        // being recreated; otherwise onViewCreated handles it.
        updateLayoutForOrientation()
    }

    private fun updateLayoutForOrientation() {
        val bottomSheet = (dialog as BottomSheetDialog)
            .findViewById<FrameLayout>(ViewIds.bottomSheet)

        val params = bottomSheet?.layoutParams as CoordinatorLayout.LayoutParams?

        params?.let {
            // On a 2400 px wide display, landscape gives a width of 2400 / 2 = 1200 px, and 1200
            // is also passed to e1.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape: half the screen width, end-aligned
                it.c = Gravity.END
                it.width = getScreenWidth() / LAYOUT_LANDSCAPE_WIDTH_DIVISOR
                (dialog as BottomSheetDialog).q().e1(getScreenWidth() / 2)
            } else {
                // Portrait: full width
                it.c = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                it.width = CoordinatorLayout.LayoutParams.MATCH_PARENT
                (dialog as BottomSheetDialog).q().e1(CoordinatorLayout.LayoutParams.MATCH_PARENT)
            }
        }

        // Reassigning the params makes the new gravity and width take effect. If the container was
        // not found, both sides are null and nothing changes.
        bottomSheet?.layoutParams = params
    }


    private fun attachShowListener(dialog: BottomSheetDialog) {
        dialog.setOnShowListener { onDialogShown(dialog) }
    }

    private fun getPresenter(): SpoofPresenter = presenterLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_spoof, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog already exists here because onCreateDialog runs before onCreateView, so the
        // first layout matches the current orientation.
        updateLayoutForOrientation()
        // Must run before observeScreenEvents and observeNightMode, which read viewModel.
        // onDialogShown reads it too, which relies on the dialog being shown only after the view
        // is created.
        initViewModel()
        bindViews(view)
        setupClickListeners()
        observeScreenEvents()
        observeNightMode()
    }

    private fun bindViews(view: View) {
        primaryButton = view.findViewById(ViewIds.primaryButton)
        secondaryButton = view.findViewById(ViewIds.secondaryButton)
        rootLayout = view.findViewById(ViewIds.rootLayout)
        subtitleView = view.findViewById(ViewIds.subtitle)
        titleView = view.findViewById(ViewIds.title)
        iconView = view.findViewById(ViewIds.icon)
    }

    private fun observeScreenEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // receiveAsFlow hands each channel element to a single collector.
                // repeatOnLifecycle cancels collection when the view drops below STARTED and
                // restarts it on the next start.
                viewModel.screenEvents().receiveAsFlow().collect { handleState(it) }
            }
        }
    }

    private fun onPrimaryAction() = viewModel.onPrimaryClicked()

    private fun onSecondaryAction() = viewModel.onSecondaryClicked()

    private fun openUrl(url: String) {
        UriLauncher.launch(activity, Uri.parse(url))
        a0()
    }

    private fun handleState(state: SpoofViewModel.ScreenEvent) {
        when (state) {
            is SpoofViewModel.ScreenEvent.Close -> a0()
            is SpoofViewModel.ScreenEvent.OpenUrl -> openUrl(state.url)
        }
        // Runs after either branch, so the view model is told the event was consumed whatever its
        // kind.
        viewModel.onScreenEventHandled()
    }

    private fun observeNightMode() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission restyles all six bound views and the window, so views stay
                // consistent when the mode flips while shown.
                viewModel.nightModeStates().collect { mode ->
                    nightMode = mode.isNightMode

                    LayoutStyler.applyColors(
                        rootLayout,
                        nightMode,
                        ColorIds3.dayBackground,
                    ColorIds3.nightBackground,
                    )
                    ImageStateTinter.tint(
                        iconView,
                        nightMode,
                        ColorIds3.iconDay,
                    ColorIds3.iconNight,
                    )
                    ViewStyler.applyColors(
                        subtitleView,
                        nightMode,
                        ColorIds3.subtitleDay,
                    ColorIds3.dayBackground,
                    )
                    ViewStyler.applyColors(
                        titleView,
                        nightMode,
                        ColorIds3.titleDay,
                    ColorIds3.titleNight,
                    )
                    // Button styling is split into helpers because each button takes both a
                    // background style and a text color.
                    applyPrimaryButtonStyle(nightMode)
                    applySecondaryButtonStyle(nightMode)
                    val bgColor = ContextCompat.getColor(
                        requireContext(),
                        if (nightMode) ColorIds3.nightBackground else ColorIds3.dayBackground,
                    )
                    // Before the dialog is shown windowView is null and this is skipped, and
                    // onDialogShown later applies the same color.
                    windowView?.setBackgroundColor(bgColor)
                    dialog?.window?.let { window ->
                        EdgeToEdgeUtils.setNavigationBarStyle(window, nightMode, bgColor)
                    }
                }
            }
        }
    }

    private fun applyPrimaryButtonStyle(nightMode: Boolean) {
        ButtonStyler.stylePrimary(
            primaryButton,
            nightMode,
            ColorIds3.primaryButtonDay,
            ColorIds3.primaryButtonNight,
        )
        ViewStyler.applyColors(
            primaryButton,
            nightMode,
            ColorIds3.primaryTextDay,
            ColorIds3.primaryTextNight,
        )
    }

    companion object {
        /**
         * Used only in landscape to size the sheet from the display width.
         */
        private const val LAYOUT_LANDSCAPE_WIDTH_DIVISOR = 2

        @JvmStatic
        fun newInstance(): SpoofBottomSheetFragment = SpoofBottomSheetFragment()
    }

    private fun applySecondaryButtonStyle(nightMode: Boolean) {
        ButtonStyler.styleSecondary(
            secondaryButton,
            nightMode,
            ColorIds3.secondaryButtonDay,
            ColorIds3.secondaryButtonNight,
        )
        ViewStyler.applyColors(
            secondaryButton,
            nightMode,
            ColorIds3.secondaryTextDay,
            ColorIds3.primaryButtonNight,
        )
    }

    /**
     * Reached only through presenterLazy. It combines hintSource from the application graph with
     * an Analytics instance for the given context.
     */
    private fun buildPresenter(context: Context): SpoofPresenter {
        val hintSource =
            BaseApplication
                .getAppGraph()
                .appComponent()
                .hintSource()
        val analytics = Analytics.getInstance(context)
        return SpoofPresenter(hintSource, analytics)
    }

    private fun configureDialog(dialog: BottomSheetDialog) {
        // Both touch-outside and general cancellation are turned off, and back presses are
        // consumed by BackPressedCallback, so none of these user gestures cancels the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.q().c1(false)
        dialog.q().W0(false)
    }
}
