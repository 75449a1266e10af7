/*
 * A full-screen dialog fragment edits a point's tag through a Compose screen backed by
 * PointTagEditViewModel. The view model is built by the injected factory with a SavedStateHandle.
 * The night flag from the arguments picks the theme, the window background and the system bar
 * colors. One-off view model events dismiss the dialog, report a submission to the parent through
 * a fragment result, or show a snackbar anchored to a bottom spacer whose margin follows the
 * system bar inset plus the inset the screen reports.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.viewModelFactory

class PointTagEditFragment : BaseDialogFragment() {

    /**
     * The factory lambda runs on the first access to viewModel and reads viewModelFactory, so that
     * field must be assigned before then, or the lateinit access throws.
     */
    private val viewModel by viewModels<PointTagEditViewModel> { createViewModelProviderFactory() }

    lateinit var viewModelFactory: PointTagEditViewModel.Factory

    // Bottom spacer used to anchor the snackbar
    private var spacerView: View? = null

    // Bottom inset for snackbar positioning
    private var bottomInset: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Add back press callback via ComponentDialog
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(this) {
            // Back press goes to the view model instead of closing the dialog, and the callback
            // lives only as long as this fragment's lifecycle. If the dialog is not a
            // ComponentDialog, no callback is added and the dialog's default back handling stays.
            viewModel.onAction(PointTagEditAction.BackPressed)
        }

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, and onCreate comes before
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.PointTagEditDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so a
            // recreated view starts a fresh composition.
            setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }

        // A missing key reads as false, which means day mode.
        val isNightMode = requireArguments().getBoolean(ARG_IS_NIGHT_KEY)
        composeView.setContent { DialogContent(isNightMode) }

        // Container for compose view + safe area spacer
        val spacer = View(requireContext())
        // The spacer is kept so that showMessage and updateBottomMargin can reach it.
        this.spacerView = spacer

        return FrameLayout(requireContext()).apply {
            addView(composeView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // The spacer starts at zero height on the bottom edge, and only its bottom margin
            // moves, which lifts the snackbar anchor.
            addView(spacer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM))
        }
    }

    override fun onDestroyView() {
        // The reference is dropped so that the destroyed view hierarchy is not held by the
        // fragment.
        spacerView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Without a dialog or window there is nothing to size or color.
        val dialog = dialog ?: return
        val window = dialog.window ?: return

        // Force full screen dialog size
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val isNightMode = requireArguments().getBoolean(ARG_IS_NIGHT_KEY)
        val backgroundColor = ContextCompat.getColor(window.context, getBackgroundColorRes(isNightMode))
        window.contentRootView().setBackgroundColor(backgroundColor)
        window.applySystemBarColors(isNightMode, backgroundColor)
        window.applySystemBarIconApperance(!isNightMode, !isNightMode)

        // Re-apply the system bar icon appearance whenever insets are dispatched
        view?.let { targetView ->
            ViewCompat.setOnApplyWindowInsetsListener(targetView) { _, insets ->
                window.applySystemBarIconApperance(!isNightMode, !isNightMode)
                // The insets are returned unchanged, so child views still receive them.
                insets
            }
            // Requesting insets makes the listener run right away instead of waiting for the next
            // dispatch.
            ViewCompat.requestApplyInsets(targetView)
        }
    }

    private fun getBackgroundColorRes(isNightMode: Boolean): Int {
        return if (isNightMode) R.color.dialog_background_night else R.color.dialog_background_day
    }

    private fun createViewModelProviderFactory(): ViewModelProvider.Factory {
        return viewModelFactory {
            addInitializer(PointTagEditViewModel::class) {
                // createSavedStateHandle uses the creation extras that viewModels supplies, which
                // include the fragment's arguments as defaults.
                viewModelFactory.create(createSavedStateHandle())
            }
        }
    }

    @Composable
    private fun DialogContent(isNightMode: Boolean) {
        infoboxTheme(theme = themeFromDark(isNightMode)) { DialogScreen() }
    }

    @Composable
    private fun DialogScreen() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // This is the fragment's view lifecycle owner, not the fragment itself.
        val lifecycle = LocalLifecycleOwner.current

        // Handle side effects
        LaunchedEffect(lifecycle) {
            // Events are collected only while the view is at least STARTED. Collection is
            // cancelled on stop and restarted on start, so no dismiss or snackbar runs while the
            // fragment is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        Event.Dismiss -> dismiss()
                        Event.Submitted -> onSubmitted()
                        is Event.ShowMessage -> showMessage(event.message)
                    }
                }
            }
        }

        // Each reported inset is stored and the spacer margin is recomputed right away.
        PointTagEditScreen(
                uiState = uiState,
                pointSlug = viewModel.pointSlug,
                onAction = viewModel::onAction,
                onBottomInsetChanged = { inset ->
                    bottomInset = inset
                    updateBottomMargin()
                },
        )
    }

    private fun showMessage(message: PointTagEditMessage) {
        val resId = when (message) {
            PointTagEditMessage.MessageAdded -> R.string.point_tag_added
            PointTagEditMessage.MessageRemoved -> R.string.point_tag_removed
        }
        val activity = requireActivity()
        // The decor view and the spacer may both be null if the dialog or its view is already
        // gone.
        SnackbarHelper.show(
            activity = activity,
            dialogRootView = dialog?.window?.decorView,
            spacerView = spacerView,
            isNightMode = requireArguments().getBoolean(ARG_IS_NIGHT_KEY),
            message = getString(resId)
        )
    }

    private fun updateBottomMargin() {
        val spacer = spacerView ?: return
        val insetsCompat = spacer.layoutParams as? FrameLayout.LayoutParams ?: return
        val rootInsets = ViewCompat.getRootWindowInsets(spacer)
        // If the spacer is not attached, the root insets are null and the system bar part counts
        // as 0.
        val navBarInset = rootInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
        // For example, a 48px system bar inset plus a reported 120px inset gives a bottom margin
        // of 168px.
        val newMargin = navBarInset + bottomInset
        // Layout params are reassigned only when the margin actually changes, which avoids a
        // layout pass on every inset report.
        if (insetsCompat.bottomMargin != newMargin) {
            insetsCompat.bottomMargin = newMargin
            spacer.layoutParams = insetsCompat
        }
    }

    private fun onSubmitted() {
        // Notify parent that tag was submitted
        setFragmentResult(REQUEST_KEY, bundleOf(KEY_POINT_TAG_EDIT_SUBMITTED to true))

        // Dismiss the dialog
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "point_tag_edit_result"
        const val KEY_POINT_TAG_EDIT_SUBMITTED = "point_tag_edit_submitted"
        const val ARG_IS_NIGHT_KEY = "is_night_key"

        @JvmStatic
        fun newInstance(pointText: String, setText: String?, isNightMode: Boolean): PointTagEditFragment {
            return PointTagEditFragment().apply {
                arguments =
                        FragmentArguments.create(pointText, setText ?: "").apply {
                            putAll(bundleOf(ARG_IS_NIGHT_KEY to isNightMode))
                        }
            }
        }
    }
}
