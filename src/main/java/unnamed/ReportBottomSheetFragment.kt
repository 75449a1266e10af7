/*
 * Shows a report form for one target as a Compose bottom sheet dialog, backed by a view model
 * built from an injected factory. The companion's show first checks the app's report policy and
 * either shows a toast or opens the sheet. The form sends user actions to the view model as
 * intents. The view model's state drives the form, and its events stream drives snackbars and
 * closing. When the sheet closes, unless the activity is being recreated, it posts a fragment
 * result saying whether the report was submitted, along with the target's type and id. Dialog
 * setup keeps the sheet expanded and not hideable, tints the navigation bar from a hint state
 * stream, and in landscape limits the sheet to half the screen width.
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
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.core.domain.repository.entity.AppTheme

class ReportBottomSheetFragment : BaseDialogFragment() {
    companion object {
        /**
         * The target travels in the arguments bundle rather than a constructor parameter, because
         * the fragment manager recreates fragments with the no-argument constructor and restores
         * only their arguments.
         */
        fun newInstance(target: ReportTarget): ReportBottomSheetFragment {
            return ReportBottomSheetFragment().apply {
                arguments = ReportArguments.toBundle(target)
            }
        }

        @JvmStatic
        fun show(
            activity: FragmentActivity,
            manager: FragmentManager,
            target: ReportTarget
        ): Boolean {
            // Returns false after a long toast when the policy's limit is reached, and true once
            // the sheet is shown, so callers can tell whether it opened.
            if ((activity.applicationContext as ResourceSource).source.reportPolicy.isLimitReached) {
                Toaster.show(
                    activity,
                    activity.getString(MessageIds.reportLimitReached),
                    Toast.LENGTH_LONG,
                )
                return false
            } else {
                newInstance(target).show(manager, "ReportBottomSheetFragment")
                return true
            }
        }
    }

    /**
     * The view model's factory is taken from the app graph before the view model is first read.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.getAppGraph().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CoordinatorLayout(requireContext()).apply {
            addView(
                ComposeView(requireContext()).apply {
                    // Disposing with the view tree lifecycle ties the composition to the
                    // fragment's view, so each new view builds a fresh composition.
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )

                    setContent {
                        // State is collected only while the lifecycle is at least STARTED, and
                        // each new state recomposes the form.
                        val state by viewModel.state.collectAsStateWithLifecycle()
                        val target = viewModel.target

                        ReportForm(
                            target = target,
                            state = state,
                            onReasonTextChange = { viewModel.send(ReportIntent.ReasonTextChanged(it)) },
                            onReasonSelect = { viewModel.send(ReportIntent.ReasonSelected(it)) },
                            onSubmitClick = { viewModel.send(ReportIntent.Submit) },
                            onDismissClick = { viewModel.send(ReportIntent.Dismiss) },
                            onRetryClick = ::dismiss
                        )
                    }
                },
                CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT),
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Clearing the Material sheet container's background and tint leaves only the Compose
        // content's own background visible.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.apply {
            setBackgroundResource(android.R.color.transparent)
            backgroundTintList = ContextCompat.getColorStateList(
                requireContext(),
                android.R.color.transparent
            )
        }

        // The landscape check runs on every start, and portrait keeps the dialog's default layout.
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            expandSheet()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // During a configuration change the sheet is recreated rather than closed by the user, so
        // no result is posted.
        if (activity?.isChangingConfigurations == true) return
        val state = viewModel.state.value
        // Reported as false whenever the state is not ReportScreenState.Success.
        val isSubmitted = (state as? ReportScreenState.Success)?.isSubmitted ?: false
        val result = bundleOf(
            "report_is_submitted" to isSubmitted,
            "report_target_type" to viewModel.target.type,
            "report_target_id" to viewModel.target.id
        )
        // Listeners registered for this key on the parent fragment manager receive the submitted
        // flag and the target's type and id.
        parentFragmentManager.setFragmentResult(
            "report_bottom_sheet_dismissed",
            result
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // An expanded, non-hideable sheet that skips the collapsed state cannot be dragged
            // into a half-open or hidden position.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isFitToContents = true
            behavior.isHideable = false
            behavior.skipCollapsed = true

            // Resizing for the soft keyboard keeps the form's content above it while typing.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setOnShowListener {
                // If the window is missing, or the application context does not provide a hint
                // source, the navigation bar is left unconfigured.
                val window = this.window ?: return@setOnShowListener
                val hintSource = (requireContext().applicationContext as? ResourceSource)
                    ?.source
                    ?.hintSource
                    ?: return@setOnShowListener
                val navBarView = EdgeToEdgeUtils.setupNavBarColor(window)

                // Keep the navigation bar area tinted with the current theme's background color
                this@ReportBottomSheetFragment.lifecycleScope.launch {
                    // Collection follows the fragment's lifecycle, not the view's: it stops below
                    // STARTED and restarts on the next start.
                    this@ReportBottomSheetFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        hintSource.stateHolder.collect { hintState ->
                            val isDark = hintState.isDark

                            // ColorSchemeMapping supplies a color resource id for the Background
                            // role under the current hint state, and that id is resolved against
                            // the window's context.
                            val navBarColor =
                                ContextCompat.getColor(
                                    window.context,
                                    ColorSchemeMapping.INSTANCE.getColor(ColorRole.Background, hintState),
                                )

                            navBarView.setBackgroundColor(navBarColor)

                            // The dark flag lets the bar's icon style contrast with the chosen
                            // color.
                            EdgeToEdgeUtils.setNavigationBarStyle(window, isDark, navBarColor)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Scoped to the view lifecycle, so collection ends when the view is destroyed and resumes
        // with each start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is ReportEvent.Message -> {
                            val context = requireContext()
                            // Snackbar colors always come from the DARK theme, whatever the
                            // current theme is. The snackbar attaches to the CoordinatorLayout
                            // root and lasts 3000 ms.
                            CustomSnackbar.Builder(requireActivity())
                                .setParentView(view)
                                .setDuration(3000)
                                .setBackgroundTint(
                                    ContextCompat.getColor(
                                        context,
                                        ColorSchemeMapping.INSTANCE.getColor(ColorRole.Surface, AppTheme.DARK)
                                    )
                                )
                                .setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        ColorSchemeMapping.INSTANCE.getColor(ColorRole.OnSurface, AppTheme.DARK)
                                    )
                                )
                                .setIconTint(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        ColorSchemeMapping.INSTANCE.getColor(ColorRole.OnSurface, AppTheme.DARK)
                                    )
                                )
                                .setIconRes(DrawableIds.snackbarIcon)
                                .setText(event.source.resolve(requireContext()))
                                .show()
                        }
                        // dismiss() in turn runs onDismiss, which posts the fragment result.
                        ReportEvent.Dismissed -> dismiss()
                    }
                }
            }
        }
    }

    // In landscape the sheet takes the start half of the screen at full height
    private fun expandSheet() {
        // For example, on a display 2400 px wide the window becomes 1200 px wide, full height and
        // aligned to the start edge.
        dialog?.window?.apply {
            setLayout(
                resources.displayMetrics.widthPixels / 2,
                MATCH_PARENT
            )
            setGravity(Gravity.START)
        }
        val bottomSheet =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.apply {
            // The sheet's own height is stretched to fill the now full-height window. If it has no
            // layout params, nothing changes.
            layoutParams = layoutParams?.apply {
                height = MATCH_PARENT
            }
        }
    }

    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes. The factory lambda runs only at that first access.
     */
    private val viewModel by viewModels<ReportViewModel> { viewModelFactory }

    /**
     * Set by the app graph's inject call in onAttach, and read only by the viewModel delegate's
     * factory lambda.
     */
    lateinit var viewModelFactory: ReportViewModelFactory
}
