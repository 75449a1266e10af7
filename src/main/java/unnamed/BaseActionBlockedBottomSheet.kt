/*
 * A bottom-sheet base fragment whose dialog opens fully expanded, never rests collapsed, and sets
 * its peek height from the orientation. Its Compose content is themed dark or light from the view
 * model's isBlocked value. The same value picks the color for the navigation bar and
 * contentBackground: once when the dialog is shown, then on each emission while the view is
 * STARTED. A configuration change reruns the peek height and landscape-pane setup, then asks the
 * sheet to lay out again. Subclasses supply SheetContent and may return a LandscapePane.
 */
package unnamed

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

abstract class BaseActionBlockedBottomSheet : SheetFragment() {

    /**
     * This supplies the view-model factory, so it must be assigned before the first getViewModel
     * call, or the lateinit access throws.
     */
    lateinit var listener: TrackerHelper
    /**
     * This is set from setupNavBarColor when the dialog is shown and cleared in onDestroyView;
     * while it is null, applyNavigationBarColor does nothing.
     */
    var contentBackground: View? = null
    private val viewModelLazy: Lazy<ActionBlockedViewModel> = viewModels { listener }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        sheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        sheetDialog.getBehavior().setSkipCollapsed(true)
        setPeekHeight(sheetDialog.getBehavior(), getResources().getConfiguration())
        // The isAdded check skips the work once the fragment is detached, because
        // applyNavigationBarColor calls requireContext.
        sheetDialog.setOnShowListener {
            if (isAdded()) {
                val window = sheetDialog.getWindow()
                if (window != null) {
                    contentBackground = EdgeToEdgeUtils.setupNavBarColor(window)
                    // This applies the current value once, because contentBackground only exists
                    // from this point; later changes arrive through the collector started in
                    // onViewCreated.
                    applyNavigationBarColor(getViewModel().isBlocked.value)
                }
            }
        }
        return sheetDialog
    }

    fun getViewModel(): ActionBlockedViewModel = viewModelLazy.value

    public final fun setPeekHeight(behavior: BottomSheetBehavior<*>, configuration: Configuration) {
        // Any orientation other than landscape, or a landscape pane, gets the automatic
        // peek). Otherwise peek is 360dp, e.g. 990px at density 2.75.
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE || getLandscapePane() != null) {
            behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO)
        } else {
            behavior.setPeekHeight((360f * getResources().getDisplayMetrics().density).toInt())
        }
    }

    open fun getLandscapePane(): LandscapePane? = null

    public final fun applyConfiguration(sheetDialog: BottomSheetDialog, configuration: Configuration) {
        // Without a landscape pane the configuration is left untouched.
        val pane = getLandscapePane() ?: return
        ConfigurationUtils.apply(sheetDialog, getActivity(), configuration, pane)
    }

    /**
     * The color is applied only when the dialog, its window and contentBackground all exist. true
     * selects sheet_sub_bg and false selects sheet_sub_bg_light, and one color goes to both the
     * background view and the navigation bar.
     */
    private final fun applyNavigationBarColor(isDark: Boolean) {
        val currentDialog = dialog
        if (currentDialog != null) {
            val window = currentDialog.getWindow()
            if (window != null) {
                val background = contentBackground
                if (background != null) {
                    val color = ContextCompat.getColor(requireContext(), if (isDark) R.color.sheet_sub_bg else R.color.sheet_sub_bg_light)
                    background.setBackgroundColor(color)
                    EdgeToEdgeUtils.setNavigationBarStyle(window, isDark, color)
                }
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        val sheetDialog = dialog as? BottomSheetDialog
        if (sheetDialog != null) {
            setPeekHeight(sheetDialog.getBehavior(), configuration)
            // The new peek height and pane setup only take effect after the sheet container lays
            // out again.
            applyConfiguration(sheetDialog, configuration)
            sheetDialog.findViewById<View?>(R.id.design_bottom_sheet)?.requestLayout()
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed with the fragment's view lifecycle rather than when the view
        // is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Collection runs only while the lifecycle is at least STARTED, and each change
            // recomposes under the other color scheme.
            val isDarkTheme by getViewModel().isBlocked.collectAsStateWithLifecycle()
            MaterialTheme(colorScheme = if (isDarkTheme) darkColorScheme() else lightColorScheme()) {
                SheetContent()
            }
        }
        return composeView
    }

    @Composable
    abstract fun SheetContent()

    override fun onDestroyView() {
        super.onDestroyView()
        contentBackground = null
    }

    /**
     * The sheet container's own background, tint and elevation are removed here, so only what
     * SheetContent draws is visible.
     */
    override fun onStart() {
        super.onStart()
        val bottomSheet = getDialog()?.findViewById<View?>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            bottomSheet.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), android.R.color.transparent))
            bottomSheet.setElevation(0f)
            // Turning off clipping on the sheet and its parent lets child content draw outside the
            // sheet's bounds.
            if (bottomSheet is ViewGroup) {
                (bottomSheet as? ViewGroup)?.setClipChildren(false)
            }
            (bottomSheet.getParent() as? ViewGroup)?.setClipChildren(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sheetDialog = dialog as? BottomSheetDialog
        if (sheetDialog != null) {
            // The pane setup runs at creation for the starting configuration, while
            // onConfigurationChanged handles later changes.
            applyConfiguration(sheetDialog, getResources().getConfiguration())
        }
        getViewLifecycleOwner().lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops, so the window is never recolored while in the background.
            getViewLifecycleOwner().repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().isBlocked.collect(::applyNavigationBarColor)
            }
        }
    }

    companion object
}
