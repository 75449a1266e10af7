/*
 * Shows a bottom-sheet dialog that asks the user to confirm or reject a takeover and sends the
 * answer to TakeoverViewModel as RequestState true, false or Cancelled. On attach it asks the
 * parent fragment's presenter to start with this fragment, or dismisses itself if there is no
 * presenter. The view is then inflated, laid out, wired to its buttons and subscribed to uiState.
 * The sheet opens fully expanded: full width in portrait, narrower and right-aligned in landscape.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class TakeoverConfirmDialogBottomSheet : BottomSheetDialogFragment() {

    /**
     * sizeCalculator and viewModel are never assigned in this class, so they must be set from
     * outside before the view is created or the dialog is cancelled, or access throws.
     */
    lateinit var sizeCalculator: ScreenSizeProvider
    lateinit var viewModel: TakeoverViewModel
    lateinit var binding: ReportViewHolder

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        setupShowListener(dialog)

        // Opens at full height instead of a collapsed peek; the user can still drag it down.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isDraggable = true

        return dialog
    }

    private fun setupShowListener(dialog: BottomSheetDialog) {
        dialog.setOnShowListener {
            makeContainerTransparent(dialog, it)
        }
    }

    override fun onAttach(context: Context) {
        // The cast throws if the parent fragment is not a ScreenStateProvider.
        val fragment = parentFragment as ScreenStateProvider<*>

        // Runs before super.onAttach; a null presenter leads straight to dismiss.
        fragment.presenter?.onStart(this) ?: dismiss()

        super.onAttach(context)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Covers back press and touches outside the sheet; button taps go through the click
        // handlers instead.
        super.onCancel(dialog)
        viewModel.submit(RequestState.Cancelled)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dialog = dialog as BottomSheetDialog
        // Re-expands and relays out the sheet, because orientation selects between the landscape
        // and portrait branches.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        adjustSheetLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ReportViewHolder(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adjustSheetLayout()
        bindClickListeners()
        observeViewModel()
    }

    private fun adjustSheetLayout() {
        val dialog = dialog as BottomSheetDialog

        val bottomSheet = dialog.findViewById<FrameLayout>(ViewIds.designBottomSheet)
        // Null if the sheet container is not found; width and margins are then skipped, but the
        // dim flag is still cleared.
        val params = bottomSheet?.layoutParams as CoordinatorLayout.LayoutParams?

        if (params != null) {
            val marginStart = resources.getDimensionPixelSize(R.dimen.sheet_margin_start)
            val marginEnd = resources.getDimensionPixelSize(R.dimen.sheet_margin_end)

            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

            if (isLandscape) {
                params.gravity = Gravity.END
                // Example: 60 percent of a 2000 px screen is 1200 px, and subtracting margins of
                // 32 and 16 gives a 1152 px sheet pinned to the end edge.
                params.width = computeSheetWidth() - (marginStart + marginEnd)
                params.setMargins(marginStart, 0, marginEnd, 0)
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.setMargins(marginStart, 0, marginEnd, 0)
            }
        }

        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        bottomSheet?.layoutParams = params
    }

    private fun computeSheetWidth(): Int {
        val widthPercent = requireContext().resources.getInteger(R.integer.sheet_width_percent)
        // Float division keeps the fraction, so 55 becomes 0.55 rather than 0, and toInt truncates
        // the product.
        val fraction = widthPercent / 100f
        return (sizeCalculator.getScreenWidth(requireContext()) * fraction).toInt()
    }

    private fun bindClickListeners() {
        binding.secondaryButton.setOnClickListener(::onConfirmClicked)
        binding.primaryButton.setOnClickListener(::onRejectClicked)
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED, resumes on return, and ends with the view
            // lifecycle.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(::renderState)
            }
        }
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.submit(RequestState.BooleanState(true))
    }

    private fun onRejectClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.submit(RequestState.BooleanState(false))
    }

    private fun makeContainerTransparent(dialog: BottomSheetDialog, d: DialogInterface) {
        val bottomSheet = dialog.findViewById<FrameLayout>(ViewIds.designBottomSheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
    }

    fun renderState(state: TakeoverUiState) {
        binding.applyEnabledState(state.isDarkThemeOn)

        // With no confirm data, only the enabled state is applied, and the current title and
        // button text stay as they are.
        state.takeoverConfirmStateData?.let {
            binding.titleView.text = it.title
            binding.secondaryButton.text = it.confirmText
        }
    }
}
