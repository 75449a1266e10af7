/*
 * Shows cruise-control settings in a bottom sheet dialog and turns user input into view-model
 * events. onCreateView obtains the view model and loads the injected config. onViewCreated then
 * lays out the sheet, binds listeners and starts collecting view states and selected speeds. Each
 * view state sets the night-mode flag, which recolors the binding, the view behind the navigation
 * bar and the bar style. A state asking to dismiss, like a cancelled dialog, sends a dismiss event
 * to the navigator.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.traffic.tehran.navigator.R

/**
 * Settings sheet for cruise control. Its fields are injected from its host's component (parent fragment or activity),
 * and the view model's updates run only while the sheet is resumed and not being touched.
 */
class CruiseControlSettingBottomSheet : BottomSheetDialogFragment() {

    @Inject lateinit var cruiseControlConfig: CruiseSettings

    @Inject lateinit var viewModelFactory: CruiseControlViewModelFactory

    @Inject lateinit var navigator: SpeedControlNavigator

    /**
     * Created in onCreateView; the touch handler and lifecycle callbacks use it only through safe
     * calls.
     */
    private var viewModel: CruiseControlSettingViewModel? = null
    private var binding: CruiseControlSettingBinding? = null
    /**
     * Settings from the previous render, letting renderSettings skip the switch, label and list
     * updates when those values are unchanged.
     */
    private var lastState: CruiseControlSettingState? = null
    /**
     * Set by the show listener, so it stays null until the dialog first shows, and applyTheme
     * before then only restyles the window.
     */
    private var sheetBackground: View? = null
    /**
     * Last value from a view state, read by the show listener to pick the navigation-bar color;
     * false before any state arrives.
     */
    private var isNightMode: Boolean = false

    /**
     * The parent fragment, or else the activity, must implement RouteSummaryProvider, or the cast
     * throws. When component() returns null, the sheet dismisses itself. Injection happens before super.onAttach.
     */
    override fun onAttach(context: Context) {
        ((parentFragment ?: activity) as RouteSummaryProvider).component()?.inject(this) ?: dismiss()
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            // Updates pause while the sheet is being touched
            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    viewModel?.stopUpdates()
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    viewModel?.startUpdates()
                }
                // The view model is told first, then the event still reaches the dialog as usual.
                return super.dispatchTouchEvent(event)
            }
        }

        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(ViewIds.bottomSheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)

            val window = dialog.window
            if (window != null) {
                val nightModeMode = resolveThemeColor(isNightMode)
                val color = ContextCompat.getColor(window.context, nightModeMode)

                // Colored view behind the navigation bar, below the transparent sheet
                val frameLayout = EdgeToEdgeUtils.setupNavBarColor(window)
                frameLayout.setBackgroundColor(color)

                sheetBackground = frameLayout
                EdgeToEdgeUtils.setNavigationBarStyle(window, isNightMode, color)
            }
        }

        // Expanded with skipCollapsed, so dragging down hides the sheet instead of stopping at a
        // collapsed height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The provider is scoped to this fragment, so a recreated view reuses the same view model,
        // and load runs again on every onCreateView.
        val vm = ViewModelProvider(this, viewModelFactory)[CruiseControlSettingViewModel::class.java]
        viewModel = vm
        vm.load(cruiseControlConfig)

        binding = CruiseControlSettingBinding(inflater, container)
        return binding!!.root()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustSheetLayout()
        bindListeners()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.startUpdates()
    }

    override fun onPause() {
        super.onPause()
        viewModel?.stopUpdates()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        navigator.navigate(SpeedControlEvent.Dismiss)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        adjustSheetLayout()
    }

    /**
     * Landscape pins the sheet to the end edge at a share of screen width and turns dimming off,
     * while portrait uses full width with dimming on; for example, a computed width of 800 with
     * margins of 8 and 16 gives 776.
     */
    private fun adjustSheetLayout() {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(ViewIds.bottomSheet)
        val layoutParams =
            bottomSheet?.layoutParams as CoordinatorLayout.LayoutParams?
        val margin = resources.getDimensionPixelSize(DimenIds.smallSpacing)
        val margin2 = resources.getDimensionPixelSize(DimenIds.mediumSpacing)
        layoutParams?.let {
            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                it.gravity = Gravity.END
                it.width = computeSheetWidth() - (margin + margin2)
                it.setMargins(margin, 0, margin2, 0)

                bottomSheetDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.setMargins(margin, 0, margin2, 0)

                bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        // Assigning the params back is what applies the changed gravity, width and margins.
        bottomSheet?.layoutParams = layoutParams
    }

    private fun computeSheetWidth(): Int {
        // The integer resource is a percentage. For example, 40 gives 0.4, so a screen width
        // of 2000 yields 800 before the margins are subtracted.
        val fraction = resources.getInteger(SpotlightLayout.LAYOUT_ID) / 100f
        return (resources.displayMetrics.widthPixels * fraction).toInt()
    }

    private fun bindListeners() {
        binding?.cruiseSwitch()?.setOnCheckedChangeListener {
                buttonView, isChecked ->
            viewModel?.dispatch(CruiseEvent.CruiseSwitchChanged(isChecked))
        }
        binding?.decreaseButton()?.setOnClickListener { decreaseSpeed() }
        binding?.increaseButton()?.setOnClickListener { increaseSpeed() }
        // The picker reports a position index, not a speed value.
        binding?.speedLimitPicker()?.setOnItemChangedListener { index ->
            viewModel?.dispatch(CruiseEvent.SpeedLimitChanged(index))
        }
    }

    private fun observeViewModel() {
        // Each collector starts whenever the view lifecycle reaches STARTED and is cancelled below
        // it, and viewModel is already set because onCreateView runs first.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel?.viewStates()?.collect { state ->
                    handleUiState(state)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Selected speeds move the row's progress with animation, separately from full
                // view states.
                viewModel?.selectedSpeeds()?.collect { speed ->
                    binding?.speedLimitRow()?.setProgress(speed, true)
                }
            }
        }
    }

    private fun handleUiState(state: ViewState) {
        // A dismiss state returns before any theme or settings are applied.
        if (state.shouldDismiss) {
            navigator.navigate(SpeedControlEvent.Dismiss)
            return
        }
        this.isNightMode = state.isNightMode
        binding?.bindTheme(CruiseTheme(isNightMode = state.isNightMode))
        applyTheme(state.isNightMode)

        val settings = state.settings
        settings?.let { renderSettings(it) }
        // Visibility of the speed row is reset on every non-dismiss state.
        binding?.speedLimitRow()?.visibility = if (state.isProgressVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun renderSettings(settings: CruiseControlSettingState) {
        // On the first render lastState is null, so both checks differ and everything is drawn.
        if (lastState?.cruiseEnabled != settings.cruiseEnabled) {
            binding?.cruiseSwitch()?.isChecked = settings.cruiseEnabled
            binding?.speedLimitPicker()?.isEnabled = settings.cruiseEnabled
            binding?.statusLabel()?.setText(
                if (settings.cruiseEnabled) {
                    R.string.cruise_control_on
                } else {
                    R.string.cruise_control_off
                }
            )
            binding?.statusLabel()?.let {
                TextViewCompat.setTextAppearance(
                    it,
                    if (settings.cruiseEnabled) TextAppearanceIds.enabledLabel else TextAppearanceIds.disabledLabel
                )
            }
            binding?.statusIcon()?.setImageResource(
                if (settings.cruiseEnabled) DrawableIds.enabledIcon else DrawableIds.disabledIcon
            )
        }
        // Only a list that is not equal to the previous one is pushed to the picker.
        if (lastState?.speedLimits != settings.speedLimits) {
            binding?.speedLimitPicker()?.updateSpeeds(settings.speedLimits)
        }
        // The selected speed is reapplied on every render, even when nothing else changed.
        binding?.speedLimitPicker()?.setSelectedSpeed(settings.cruiseSpeed)
        lastState = settings
    }

    private fun decreaseSpeed() {
        // Steps one position below the picker's current selection and does nothing when the
        // binding or picker is missing.
        val index = binding?.speedLimitPicker()?.selectedPosition ?: return
        binding?.speedLimitPicker()?.smoothScrollToIndex(index - 1)
    }

    private fun increaseSpeed() {
        // Same as decreaseSpeed, one position up.
        val index = binding?.speedLimitPicker()?.selectedPosition ?: return
        binding?.speedLimitPicker()?.smoothScrollToIndex(index + 1)
    }

    private fun resolveThemeColor(isNightMode: Boolean): Int {
        return CruiseTheme(isNightMode = isNightMode).colorRes()
    }

    private fun applyTheme(isNightMode: Boolean) {
        val color = ContextCompat.getColor(requireContext(), resolveThemeColor(isNightMode))
        // The same color goes to the view behind the navigation bar and to the bar style, matching
        // what the show listener sets.
        sheetBackground?.setBackgroundColor(color)
        dialog?.window?.let { window ->
            EdgeToEdgeUtils.setNavigationBarStyle(window, isNightMode, color)
        }
    }
}
