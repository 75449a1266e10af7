/*
 * Shows a filter page as a dialog drawn with Compose and hands the chosen filters back to the
 * parent fragment manager as a fragment result. The view model comes from the injected factory,
 * and its page state and hasMore flows drive both the composed screen and the styling of the
 * dialog window. The window layout is set in onStart and again on every configuration change:
 * landscape gets a half-width, left-aligned, dimmed panel and portrait gets a full-screen one with
 * no dim. Screen actions go through onAction, which updates the selection, posts the result and
 * dismisses, or only dismisses.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch

class FilterPageFragment : BaseDialogFragment() {
    
    /**
     * Must be injected before viewModel is first read, because the viewModels delegate calls its
     * factory lambda lazily on first access.
     */
    @Inject
    lateinit var viewModelFactory: TakeoverViewModelFactory
    
    private val viewModel by viewModels<FilterPageViewModel> { viewModelFactory }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateDialogLayout(isLandscape)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Main_Default_DayNight_Dialog_Rounded)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(androidx.compose.ui.platform.f.d)
            setContent { FilterPageContent() }
        }
    }
    
    override fun onStart() {
        super.onStart()
        // onConfigurationChanged does not run when the dialog is first shown, so the starting
        // layout is applied here once the dialog window exists.
        dialog?.setCanceledOnTouchOutside(true)
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateDialogLayout(isLandscape)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // window is only restyled while the dialog is visible; each emitted hasMore value is
            // passed through to applyWindowStyle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.hasMoreFlow.collect { hasMore ->
                    dialog?.window?.let { applyWindowStyle(it, hasMore) }
                }
            }
        }
    }
    
    @Composable
    private fun FilterPageContent() {
        val pageState by co7.b(viewModel.pageStateFlow)
        val hasMore by co7.b(viewModel.hasMoreFlow)
        
        u0j.f(u0j.j(hasMore)) {
            FilterPageScreen(pageState, ::onAction)
        }
    }
    
    private fun onAction(action: FilterPageAction) {
        when (action) {
            is FilterPageAction.SelectItem -> viewModel.selectItem(action)
            
            // The selection is copied into an ArrayList so the bundle holds a snapshot, and the
            // result is posted under TAG before dismiss so a listener registered for that key
            // receives it; Close dismisses without posting anything.
            FilterPageAction.Apply -> {
                parentFragmentManager.setFragmentResult(
                    TAG,
                    bundleOf(SELECTED_FILTERS_KEY to ArrayList(viewModel.selectedItems))
                )
                dismiss()
            }
            
            FilterPageAction.Close -> {
                dismiss()
            }
        }
    }
    
    /**
     * Returns the dark background color resource when the flag is true and the light one
     * otherwise.
     */
    private fun isLandscapeBg(
        isLandscape: Boolean
    ): Int = if (isLandscape) R.color.window_background_dark else R.color.window_background_light
    
    /**
     * Resolves one color from the window's context and uses it for both the view returned by
     * addNavBarBackground and the navigation bar; light system bar styling is requested only when
     * the flag is false.
     */
    private fun applyWindowStyle(
        window: Window,
        isLandscape: Boolean,
    ) {
        val bgColor = ContextCompat.getColor(
            window.context,
            isLandscapeBg(isLandscape)
        )
        window.addNavBarBackground().setBackgroundColor(bgColor)
        window.setNavigationBarStyle(isLandscape, bgColor)
        window.setSystemBarsLightStyle(isLight = isLandscape.not(), isDark = isLandscape.not())
    }
    
    private fun updateDialogLayout(isLandscape: Boolean) {
        dialog?.window?.let { window ->
            if (isLandscape) {
                // Half the display width, for example 1080 px gives a 540 px panel at full height,
                // pinned to the left edge.
                val width = (resources.displayMetrics.widthPixels * 0.5f).toInt()
                window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
                window.setGravity(Gravity.LEFT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The area outside the panel is dimmed at half strength.
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setDimAmount(0.5f)
            } else {
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                window.setGravity(Gravity.NO_GRAVITY)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The same window survives orientation changes, so the dim flag set in landscape
                // must be cleared here or it would stay on in portrait.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }
    
    companion object {
        /**
         * Used as the fragment result request key in onAction.
         */
        val TAG = FilterPageFragment::class.java.name
        
        val SELECTED_FILTERS_KEY = "selectedFilters"
        
        @JvmStatic
        fun create(
            context: Context,
            page: FilterSpec,
            baseline: List<FilterSelection>,
        ) = FilterPageFragment().apply {
            // The baseline is copied into an ArrayList for the bundle, and moreTitle is resolved
            // from the caller's context when create runs.
            arguments = bundleOf(
                "page" to page,
                "baseline" to ArrayList(baseline),
                "moreTitle" to context.getString(R.string.more)
            )
        }
    }
}
