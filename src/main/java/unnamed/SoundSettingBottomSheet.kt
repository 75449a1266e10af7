/*
 * Shows sound settings in a bottom sheet dialog whose cards forward taps to a view model and whose
 * state flows drive the views. Dependencies come through the parent fragment's component in
 * onAttach, after which onCreateView builds the view model and view holder and onViewCreated sizes
 * the sheet, wires clicks and starts collecting. Each UI state either navigates away on
 * auto-dismissal or updates theme colours, progress bar visibility and card content. Touches,
 * pause and resume stop and restart the view model's auto-dismiss timer.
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

internal class SoundSettingBottomSheet : BottomSheetDialogFragment() {

    lateinit var settingsProvider: FirstHandler

    lateinit var sizeProvider: ColorPalette2

    lateinit var viewModelFactory: ViewModelFactory4

    lateinit var navigator: PanelController

    private lateinit var viewModel: SoundSettingViewModel
    private lateinit var binding: ProgressCardHolder
    /**
     * Last content bound, kept so bindUiState can skip unchanged content; null until the first
     * state carrying content arrives.
     */
    private var uiModel: SoundSettingContent? = null
    /**
     * Set only once the dialog is shown, so recolouring before then changes only the navigation
     * bar style.
     */
    private var backgroundView: View? = null
    /**
     * Starts false and is overwritten by every state that is not auto-dismissed.
     */
    private var isDarkTheme = false

    private fun onCloseClick(view: View) {
        navigator.navigate(PanelEvent.CloseSoundSetting)
    }

    private fun onSoundIconClick(view: View) {
        viewModel.onAction(SoundSettingAction.BottomCardClicked)
    }

    private fun onSecondOptionClick(view: View) {
        viewModel.onAction(SoundSettingAction.TopCardClicked)
    }

    private fun onFirstOptionClick(view: View) {
        viewModel.onAction(SoundSettingAction.ImageCardClicked)
    }

    /**
     * Delegates to actionRow's listener, so tapping the fab ends in onCloseClick and sends
     * CloseSoundSetting, the same as tapping the row.
     */
    private fun onPerformSoundClick(view: View) {
        binding.actionRow.performClick()
    }

    // Width is a resource-defined percentage of the size reported by sizeProvider.
    private fun calculateDialogWidth(): Int {
        // Dividing by 100.0f keeps the fraction from truncating to zero; for instance a resource
        // value of 40 and a reported size of 1000 give 0.4 and a width of 400.
        val fraction = requireContext().resources.getInteger(LayoutResources.LAYOUT) / 100.0f
        return (sizeProvider.getPrimaryColor(requireContext()) * fraction).toInt()
    }

    private fun bindClickListeners() {
        binding.bottomCard.setOnClickListener { view -> onSoundIconClick(view) }
        binding.topCard.setOnClickListener { view -> onSecondOptionClick(view) }
        binding.imageCard.setOnClickListener { view -> onFirstOptionClick(view) }
        binding.actionRow.setOnClickListener { view -> onCloseClick(view) }
        binding.fab.setOnClickListener { view -> onPerformSoundClick(view) }
    }

    private fun observeViewModel() {
        // The two flows run in separate coroutines so neither collection blocks the other; both
        // stop when the lifecycle drops below STARTED and restart on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            this@SoundSettingBottomSheet.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eo7.z(viewModel.getUiStateFlow())
                    .collect { state -> handleStateChange(state) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            this@SoundSettingBottomSheet.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getVolumeFlow()
                    .collect { index -> binding.progressBar.setIndex(index, true) }
            }
        }
    }

    private fun updateBottomSheetLayout() {
        val dialog = d0() as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(IdRes.bottom_sheet)
        val params = bottomSheet?.layoutParams as CoordinatorLayout.LayoutParams?

        params?.let {
            val margin = resources.getDimensionPixelSize(DimenRes.sheet_margin_left)
            val marginRight = resources.getDimensionPixelSize(DimenRes.sheet_margin_right)
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

            if (isLandscape) {
                it.c = Gravity.END
                // The margins are subtracted so width plus margins equals the computed width: 400
                // with margins of 16 and 16 gives a sheet 368 wide.
                it.width = calculateDialogWidth() - (margin + marginRight)
                it.setMargins(margin, 0, marginRight, 0)
                // Landscape also removes the dim behind the dialog, while portrait keeps it and
                // fills the width between the margins.
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.setMargins(margin, 0, marginRight, 0)
            }
        }
        // Reassigning the params makes the view lay out again with the new values; if the sheet or
        // its params are missing nothing changes.
        bottomSheet?.layoutParams = params
    }

    private fun applyWindowStyling(dialog: BottomSheetDialog, dialogInterface: DialogInterface) {
        val bottomSheet = dialog.findViewById<FrameLayout>(IdRes.bottom_sheet)
        // Transparent container so only the inflated content's own background shows.
        bottomSheet?.setBackgroundResource(android.R.color.transparent)

        val window = dialog.window
        window?.let {
            val isDark = isDarkTheme
            val context = window.context
            ColorResolver.getColor(context, resolveColorRes(isDark)).let { color ->
                val bgView = EdgeToEdgeUtils.setupNavBarColor(window)
                bgView.setBackgroundColor(color)
                // Kept so later theme changes can recolour the same view without building it
                // again.
                backgroundView = bgView

                EdgeToEdgeUtils.setNavigationBarStyle(
                    window = window,
                    darkTheme = isDark,
                    navBarColor = color,
                )
            }
        }
    }

    fun applyThemeColors(isDark: Boolean) {
        val context = requireContext()
        val colorRes = resolveColorRes(isDark)
        val color = ColorResolver.getColor(context, colorRes)

        backgroundView?.setBackgroundColor(color)

        d0()?.window?.let { window ->
            EdgeToEdgeUtils.setNavigationBarStyle(window, isDark, color)
        }
    }

    /**
     * Both styling on show and live theme updates resolve the colour here, so they always agree
     * for a given theme flag.
     */
    fun resolveColorRes(isDark: Boolean): Int {
        return LayoutStyle(isDark).iconRes
    }

    fun setupDismissListener(dialog: BottomSheetDialog) {
        // Styling waits for show because it looks up the sheet container inside the dialog and
        // styles the dialog's window.
        dialog.setOnShowListener { applyWindowStyling(dialog, it) }
    }

    fun bindUiState(newUiModel: SoundSettingContent) {
        // Repeated emissions with equal content leave the views untouched; the first non-null
        // content always binds because uiModel starts null.
        if (uiModel == newUiModel) return
        uiModel = newUiModel

        binding.subtitleText.setText(newUiModel.subtitle.text)
        binding.applyBottomCardState(newUiModel.cardStates.bottomCard)
        binding.applyImageCardState(newUiModel.cardStates.imageCard)
        binding.applyTopCardState(newUiModel.cardStates.topCard)
    }

    fun handleStateChange(state: SoundSettingUiState) {
        // An auto-dismissed state only navigates, leaving theme and content as they were.
        if (state.isAutoDismissed) {
            navigator.navigate(PanelEvent.SoundSettingDismissed)
            return
        }
        // Stored before applyThemeColors so a later window styling on show uses the same theme.
        isDarkTheme = state.isDarkTheme
        binding.bind(LayoutStyle(state.isDarkTheme))
        applyThemeColors(isDarkTheme)
        binding.progressBar.setVisibility(
            if (state.isAutoDismissEnabled) View.VISIBLE else View.GONE
        )
        // A state without content keeps whatever was bound last.
        state.soundSettingStateData.content?.let(::bindUiState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(requireContext(), f0()) {
            // Down cancels the auto-dismiss timer and up restarts it, so the sheet cannot close on
            // its own while a finger is on it.
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    viewModel.cancelAutoDismissTimer()
                }
                if (ev.action == MotionEvent.ACTION_UP) {
                    viewModel.startAutoDismissTimer()
                }
                return super.dispatchTouchEvent(ev)
            }
        }
        // Registered before returning so styling is in place by the first show.
        setupDismissListener(dialog)
        dialog.q().k1(3)
        dialog.q().j1(true)
        return dialog
    }

    override fun onAttach(context: Context) {
        // The cast fails when the parent fragment is not a MapStateProvider. The lateinit
        // dependencies have to be set before onCreateView reads them, or that access throws.
        val component = (parentFragment as MapStateProvider).provideComponent()
        if (component != null) {
            component.setModel(this)
        } else {
            b0()
        }
        super.onAttach(context)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling by back press or outside tap reports dismissal, unlike the close button,
        // which sends CloseSoundSetting.
        navigator.navigate(PanelEvent.SoundSettingDismissed)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (d0() as BottomSheetDialog).q().k1(3)
        // Orientation may have changed, so width, margins and dimming are computed again.
        updateBottomSheetLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this, viewModelFactory).get(SoundSettingViewModel::class.java)
        // Relies on settingsProvider being set during onAttach, which runs before this.
        viewModel.setAutoDismiss(settingsProvider.get())
        
        binding = ProgressCardHolder(inflater, container, sizeProvider)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paused sheets do not auto-dismiss; onResume restarts the timer.
        viewModel.cancelAutoDismissTimer()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startAutoDismissTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because it casts the fragment's dialog to BottomSheetDialog and needs the
        // sheet container to exist.
        updateBottomSheetLayout()
        bindClickListeners()
        observeViewModel()
    }
}
