/*
 * Shows a bottom-sheet confirmation dialog that registers itself with a node from its parent
 * fragment when attached, or dismisses itself if there is none. The view binding is created in
 * onCreateView, and the observers and click handlers set up in onViewCreated depend on it, so they
 * must run after it. The sheet is laid out for the current orientation. Two view-model flows drive
 * the UI: placeStates rebinds the item and counts sets the progress bar. Cancelling, tapping the
 * outer card and tapping the action button each dispatch a different OrientationEvents value.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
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

class BatterySaverConfirmFragment : BottomSheetDialogFragment() {
    private lateinit var binding: ItemViewHolder9

    /**
     * Must be assigned before onViewCreated, because the observers and click handlers read it and
     * a lateinit read before assignment throws.
     */
    lateinit var viewModel: PlaceStateSource

    /**
     * Must be assigned before onViewCreated, because applyWindowPolicy reads it through
     * computeDialogWidth when in landscape.
     */
    lateinit var screenSizer: ScreenSizeProvider

    /** ---------- Lifecycle ---------- **/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ItemViewHolder9(inflater, container)
            .also { binding = it }
            .itemView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // DialogFragment creates the dialog before the view, so the BottomSheetDialog cast inside
        // applyWindowPolicy can succeed at this point.
        applyWindowPolicy()
        observeViewModel()
        bindActions()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).also { dlg ->
            dlg.setOnShowListener {
                // design_bottom_sheet is the container that BottomSheetDialog wraps the content
                // in; its default background is cleared each time the dialog is shown.
                val sheet = dlg.findViewById<FrameLayout>(R.id.design_bottom_sheet)

                sheet?.setBackgroundResource(android.R.color.transparent)
            }
        }

    override fun onStart() {
        super.onStart()
        (this.dialog as? BottomSheetDialog)?.apply {
            // Forces the expanded state on every start so the sheet does not open at its collapsed
            // peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.j1(true)
        }
    }

    override fun onAttach(context: Context) {
        // Requires a parent fragment that implements NodeProvider; with no parent or another type,
        // this cast throws.
        val node = (parentFragment as NodeProvider).getNode()
        if (node != null) {
            node.addCallback(this)
        } else {
            dismiss()
        }
        super.onAttach(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (dialog as BottomSheetDialog).behavior.state =
            BottomSheetBehavior.STATE_EXPANDED
    }

    /** ---------- User actions ---------- **/
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Back presses and outside taps end up here and report OrientationUnknown.
        viewModel.dispatch(OrientationEvents.OrientationUnknown)
    }

    /** ---------- Internal helpers ---------- **/
    // Width in pixels taken from the configured percentage of the screen size.
    private fun computeDialogWidth(): Int {
        // The integer resource is a whole percentage, so 40 becomes 0.4, and a 2000 px screen
        // width then gives 800.
        val percent = (requireContext().resources.getInteger(R.integer.sheet_width_percent).toFloat() / 100f)
        return (screenSizer.getScreenWidth(requireContext()) * percent).toInt()
    }

    fun applyWindowPolicy() {
        val dlg = dialog as BottomSheetDialog
        val container = dlg.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        container?.setBackgroundColor(Color.TRANSPARENT)

        val lp = container?.layoutParams as CoordinatorLayout.LayoutParams?
        if (lp != null) {
            val start = resources.getDimensionPixelSize(R.dimen.sheet_margin_start)
            val end   = resources.getDimensionPixelSize(R.dimen.sheet_margin_end)
            val isLandscape = resources.configuration.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE

            if (isLandscape) {
                // Dock at the end side in landscape
                lp.gravity = Gravity.END
                // Margins are subtracted so the sheet plus its margins fills the computed width;
                // for example, 800 minus 16 + 24 gives 760.
                lp.width = computeDialogWidth() - (start + end)
                lp.setMargins(start, 0, end, 0)
                // In landscape the window behind the docked sheet is left undimmed.
                dlg.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                // Match parent width otherwise
                lp.width = FrameLayout.LayoutParams.MATCH_PARENT
                lp.setMargins(start, 0, end, 0)
            }
        }
        // Writing the params back applies the changes; when the container is missing, both sides
        // are null and nothing changes.
        container?.layoutParams = lp
    }

    private fun observeViewModel() {
        // Each flow gets its own coroutine because collect never returns; repeatOnLifecycle stops
        // collecting below STARTED and resumes afterwards, within the view's lifecycle so the
        // binding is not touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.placeStates.collect {
                    publishDraggable(it.isDarkThemeState())
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.counts.collect {
                    binding.progressBar.progress = it
                }
            }
        }
    }

    private fun publishDraggable(draggable: Boolean) {
        // Every placeStates emission rebinds a whole new BatterySaverItem rather than updating one
        // field.
        binding.bind(BatterySaverItem(draggable))
    }

    fun bindActions() {
        binding.outerCard.setOnClickListener {
            viewModel.dispatch(OrientationEvents.OrientationUnlocked)
        }
        binding.actionButton.setOnClickListener {
            viewModel.dispatch(OrientationEvents.OrientationLocked)
        }
    }
}
