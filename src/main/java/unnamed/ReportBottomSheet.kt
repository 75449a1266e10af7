/*
 * Shows a list of report choices in a bottom sheet dialog and sends every report pick, close tap,
 * cancel and timer expiry to viewModel as ReportEvent2 values. onCreateDialog builds the dialog
 * and its sheet behavior. onViewCreated binds the views, the adapter and two view-model flows, and
 * uses settings to decide whether the countdown bar is shown. The countdown is a coroutine held in
 * timerJob: touches and pause stop it, releases and resume restart it, and lastState, taken from
 * the latest ui state, can block it. Orientation sets peek height, expansion, width and gravity,
 * and onConfigurationChanged applies them again.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat

/**
 * Report bottom sheet.
 * Displays report options and an auto-dismiss timer progress bar.
 */
class ReportBottomSheet : BottomSheetDialogFragment() {

        /**
         * viewModel, settings and screenSizeProvider are assigned from outside and must be set
         * before onViewCreated, which reads them (screenSizeProvider only in landscape); reading a
         * lateinit field before it is set throws.
         */
        lateinit var viewModel: ReportViewModel2

        lateinit var settings: FirstHandler

        lateinit var screenSizeProvider: ScreenSizeProvider

        private lateinit var recyclerView: RecyclerView

        private lateinit var titleView: TextView

        private lateinit var progressIndicator: LinearProgressIndicator

        private lateinit var closeButton: ImageView

        private lateinit var adapter: ReportAdapter

        /**
         * Holds the running countdown so that a new start can cancel the old one; it stays null
         * until the first start.
         */
        private var timerJob: Job? = null

        /**
         * Latest state from uiState(); it is null until the first emission, and while it is null
         * the countdown may start.
         */
        private var lastState: ReportState2? = null

        override fun getTheme(): Int {
                return StyleIds.BOTTOM_SHEET_THEME
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
                val dialog = object : BottomSheetDialog(requireContext(), theme) {
                        // Each press on the dialog stops the countdown and refills the bar, and
                        // each release starts a fresh full countdown, so the sheet closes by timer
                        // only after a full stretch without touches.
                        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                                when (ev.action) {
                                        MotionEvent.ACTION_DOWN -> cancelAutoDismissTimer()
                                        MotionEvent.ACTION_UP -> startAutoDismissTimer()
                                }
                                return super.dispatchTouchEvent(ev)
                        }
                }
                val behavior = dialog.behavior
                behavior.addBottomSheetCallback(sheetCallback)
                // Peek height and landscape expansion are set here on the new behavior, before the
                // sheet is shown.
                applyPeekHeight(behavior)
                expandIfLandscape(behavior)
                // The show listener styles the navigation bar once the dialog is shown.
                dialog.setOnShowListener { d -> onShowDialog(dialog, d) }
                return dialog
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
                return inflater.inflate(LayoutResIds.ITEM_LAYOUT, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                updateLayoutParams()
                bindViews(view)
                setupAdapter()
                observeViewModel()

                // The setting is read each time the view is created; when it is off, the bar is
                // hidden and any running countdown is cancelled.
                val timerEnabled = settings.isAutoDismissEnabled()
                viewModel.setTimerEnabled(timerEnabled)

                progressIndicator.visibility =
                        if (timerEnabled) View.VISIBLE else View.GONE
                if (timerEnabled) startAutoDismissTimer() else cancelAutoDismissTimer()

                // ViewCreated is sent only after the flows are collected and the timer is set up.
                viewModel.onEvent(ReportEvent2.ViewCreated)
        }

        override fun onConfigurationChanged(newConfig: Configuration) {
                super.onConfigurationChanged(newConfig)
                // Runs when the configuration changes without recreating the fragment, so peek
                // height, expansion and sheet size are computed again for the new orientation.
                applyPeekHeight((d0() as BottomSheetDialog).behavior)
                expandIfLandscape((d0() as BottomSheetDialog).behavior)
                updateLayoutParams()
        }

        override fun onAttach(context: android.content.Context) {
                val parent = parentFragment
                // The parent fragment must implement ConfigHolder4, because this cast throws when
                // there is no parent or when it is another type. With a config, this fragment
                // registers as its listener; without one, b0() is called. Both happen before
                // super.onAttach.
                val configHolder = parent as ConfigHolder4
                val config = configHolder.getConfig()
                if (config != null) {
                        config.addListener(this)
                } else {
                        b0()
                }
                super.onAttach(context)
        }

        override fun onResume() {
                super.onResume()
                // Resuming restarts the countdown from full, unless lastState blocks it.
                startAutoDismissTimer()
        }

        override fun onPause() {
                super.onPause()
                // Pausing stops the countdown and refills the bar, so nothing closes while the
                // fragment is not resumed.
                cancelAutoDismissTimer()
        }

        override fun onCancel(dialog: android.content.DialogInterface) {
                super.onCancel(dialog)
                // Cancelling the dialog is reported as a system or user close, which is kept apart
                // from the close button and the timer.
                viewModel.onEvent(ReportEvent2.CloseRequest(CloseReason.CLOSE_BY_SYSTEM_OR_USER_INTERACTION_WITH_BOTTOM_SHEET))
        }

        private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(v: View, newState: Int) {
                        // Each time the sheet reaches the expanded state, its background is
                        // replaced by one built from StyleIds.SHAPE_APPEARANCE that keeps the old
                        // drawable's elevation, tint, fill and stroke.
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                                ViewCompat.setBackground(v, buildSheetBackground(v))
                        }
                }
                override fun onSlide(v: View, slideOffset: Float) {}
        }

        private fun updateLayoutParams() {
                val bottomSheet = (d0() as BottomSheetDialog)
                        .findViewById<FrameLayout>(ViewIds.BOTTOM_SHEET)
                // If the sheet frame is not found, params is null and no layout values change.
                val params = bottomSheet?.layoutParams as CoordinatorLayout.LayoutParams?
                if (params != null) {
                        val gap = resources.getDimensionPixelSize(DimenIds.SHEET_MARGIN_START)
                        val gapMenu = resources.getDimensionPixelSize(DimenIds.SHEET_MARGIN_END)
                        params.height = CoordinatorLayout.LayoutParams.MATCH_PARENT
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                params.gravity = Gravity.END
                                // Example: with DIALOG_WIDTH_PERCENT 60, a 2000 px screen and
                                // margins of 16 and 24 px, the width is 1200 - 40 = 1160 px. The
                                // sheet plus its margins then fills exactly the computed fraction
                                // at the end side.
                                params.width = computeDialogWidth() - (gap + gapMenu)
                                params.setMargins(gap, 0, gapMenu, 0)
                        } else {
                                // In portrait the sheet spans the full width inside the same side
                                // margins and sits at the top, centred.
                                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                params.width = CoordinatorLayout.LayoutParams.MATCH_PARENT
                                params.setMargins(gap, 0, gapMenu, 0)
                        }
                }
                bottomSheet?.layoutParams = params
        }

        private fun onShowDialog(bottomSheetDialog: BottomSheetDialog, dialog: DialogInterface) {
                // No styling is applied when the dialog has no window.
                val window = bottomSheetDialog.window ?: return
                val ctx = window.context
                val bgColor = ContextCompat.getColor(ctx, ColorIds.NAV_BAR_BACKGROUND)

                EdgeToEdgeUtils.setupNavBarColor(window).setBackgroundColor(bgColor)
                EdgeToEdgeUtils.setNavigationBarStyle(window, true, bgColor)
        }

        private fun buildSheetBackground(v: View): MaterialShapeDrawable {
                val shapeAppearance = ShapeBuilder.builder(context, 0, StyleIds.SHAPE_APPEARANCE).build()
                // The sheet's current background must be a MaterialShapeDrawable, because this
                // cast throws otherwise.
                val existing = v.background as MaterialShapeDrawable
                val bg = MaterialShapeDrawable(shapeAppearance)
                bg.initializeElevationOverlay(context)
                bg.setElevation(existing.getElevation())
                bg.setTintList(existing.getTintList())
                bg.setFillColor(existing.getFillColor())
                bg.setStrokeWidth(existing.getStrokeWidth())
                bg.setStrokeColor(existing.getStrokeColor())
                return bg
        }

        private fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
                // The coroutine ends with the view's lifecycle. Inside it, collection runs only
                // while the fragment is at least STARTED and begins again on each start.
                // collectLatest drops the work for a value as soon as a newer value arrives.
                viewLifecycleOwner.lifecycleScope.launch {
                        this@ReportBottomSheet.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                flow.collectLatest { action(it) }
                        }
                }
        }

        private fun observeViewModel() {
                collectFlow(viewModel.uiState()) { applyState(it) }
                collectFlow(viewModel.results()) { onReportResult(it) }
        }

        private fun bindViews(view: View) {
                recyclerView = view.findViewById(ViewIds.REPORT_LIST)
                titleView = view.findViewById(ViewIds.TITLE)
                progressIndicator = view.findViewById(ViewIds.PROGRESS_INDICATOR)
                closeButton = view.findViewById(ViewIds.CLOSE_BUTTON)
                closeButton.setOnClickListener {
                        onCloseClicked()
                }
        }

        private fun setupAdapter() {
                adapter = ReportAdapter(
                        ::onReportClick,
                )
                // Each tap on a row goes through onReportClick as a ReportSelected event.
                recyclerView.adapter = adapter
        }

        private fun onReportClick(report: ReportType) {
                viewModel.onEvent(ReportEvent2.ReportSelected(report))
        }

        private fun onCloseClicked() {
                viewModel.onEvent(ReportEvent2.CloseRequest(CloseReason.CLOSE_BY_BUTTON))
                // The close event is sent before a0() is called.
                a0()
        }

        /**
         * Starts the auto-dismiss countdown unless the current state disables it.
         * The LinearProgressIndicator steps from 100 down to 0, one step every 150 ms,
         * then the dialog is dismissed automatically.
         */
        private fun startAutoDismissTimer() {
                val state = lastState
                // A known state whose canAutoDismiss() is false blocks the timer; a null state
                // does not.
                if (state != null && !state.canAutoDismiss()) return
                // Cancelling first keeps at most one countdown running and resets the bar to 100.
                cancelAutoDismissTimer()

                // The countdown runs in the view lifecycle scope, so it is cancelled with the
                // view. The loop runs 101 times, setting progress to 100, 99, ..., 0 and waiting
                // 150 ms after each, so the close event fires about 15.15 s after the start.
                timerJob = viewLifecycleOwner.lifecycleScope.launch {
                        // Step progress from 100 down to 0
                        val steps = 100
                        val delayMs = 150L
                        for (i in 0..steps) {
                                val progress = 100 - i
                                progressIndicator.setProgressCompat(progress, /* animated= */ true)
                                delay(delayMs)
                        }
                        // Timer completed – auto-dismiss
                        viewModel.onEvent(ReportEvent2.CloseRequest(CloseReason.CLOSE_BY_TIMER))
                        this@ReportBottomSheet.a0()
                }
        }

        /**
         * Cancels the auto-dismiss timer without hiding the sheet and refills the progress.
         * Called when user starts touching the dialog (via dispatchTouchEvent).
         */
        private fun cancelAutoDismissTimer() {
                // With no job, or one that has finished, only the bar refill has an effect.
                timerJob?.cancel()
                progressIndicator.setProgressCompat(100, /* animated= */ true)
        }

        private fun expandIfLandscape(behavior: BottomSheetBehavior<*>) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
        }

        private fun applyPeekHeight(behavior: BottomSheetBehavior<*>) {
                val res = resources
                val isLandscape = res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                // Example: at density 2.0, portrait gives 400 dp = 800 px and landscape gives 280
                // dp = 560 px.
                val peekHeightDp = if (isLandscape) 280 else 400
                behavior.peekHeight = (res.displayMetrics.density * peekHeightDp).roundToInt()
        }

        private fun computeDialogWidth(): Int {
                // The integer resource is a percentage, so 60 becomes 0.6; toInt then truncates
                // the product toward zero.
                val yChoiceFraction = resources.getInteger(IntegerIds.DIALOG_WIDTH_PERCENT) / 100f
                val screenWidth = screenSizeProvider.getScreenWidth(requireContext())
                return (screenWidth * yChoiceFraction).toInt()
        }

        private fun applyState(state: ReportState2) {
                // The state is stored first so that startAutoDismissTimer can check
                // canAutoDismiss() on the next release or resume.
                lastState = state
                bindState(state)
        }

        private fun bindState(state: ReportState2) {
                val screen = state.content()
                adapter.submitList(screen.reports())
                // With no selected report, the title falls back to StringIds.DEFAULT_TITLE.
                titleView.setText(
                        getString(screen.selectedReport()?.titleRes() ?: StringIds.DEFAULT_TITLE)
                )
        }

        private fun onReportResult(result: ReportResult) {
                // Success and failure differ only in the toast text; both then send
                // CLOSE_BY_SELECT_REPORT and call a0().
                when (result) {
                        is ReportResult.ReportSubmitted -> {
                                Toaster.show(
                                        requireContext(),
                                        getString(StringIds.REPORT_SUBMITTED),
                                )
                                viewModel.onEvent(ReportEvent2.CloseRequest(CloseReason.CLOSE_BY_SELECT_REPORT))
                                this@ReportBottomSheet.a0()
                        }
                        ReportResult.ReportFailed -> {
                                Toaster.show(
                                        requireContext(),
                                        getString(StringIds.REPORT_FAILED),
                                )
                                viewModel.onEvent(ReportEvent2.CloseRequest(CloseReason.CLOSE_BY_SELECT_REPORT))
                                this@ReportBottomSheet.a0()
                        }
                }
        }

        companion object {
        }
}
