/*
 * Shows a location status bottom sheet that switches between a success and an error layout and
 * follows a light or dark theme, both driven by flows on a view model. The companion builds the
 * fragment with arguments from SearchStateBundler. onCreateDialog keeps the BottomSheetDialog and
 * hooks the window background view when the dialog is shown. onCreateView binds the views, and
 * onViewCreated then sizes the sheet and starts collecting theme and state while the view is at
 * least STARTED. Dismissal or cancellation is reported to the parent fragment manager as a
 * fragment result.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.launch

class LocationStatusBottomSheetFragment : SheetFragment() {

    companion object {
        @JvmStatic
        fun create(): LocationStatusBottomSheetFragment =
            createWithArguments()

        /**
         * With no arguments this builds an Error sheet with a null message; create() is that same
         * call.
         */
        fun createWithArguments(
            state: SheetState = SheetState.Error,
            message: String? = null,
        ): LocationStatusBottomSheetFragment {
            return LocationStatusBottomSheetFragment().apply {
                arguments = SearchStateBundler.INSTANCE.createArgs(state, message)
            }
        }
    }

    /**
     * Must be assigned before viewModel is first read, which happens in onViewCreated; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var factory: LocationStatusViewModelFactory
    private val viewModel: LocationStatusViewModel by viewModels {
        factory
    }

    /**
     * Stays null until onViewCreated finds the dialog's design_bottom_sheet, so updateLayoutParams
     * does nothing before then.
     */
    private var bottomSheetContainer: FrameLayout? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var retryCallback: (() -> Unit)? = null
    private var windowBackgroundView: View? = null
    /**
     * Stays 0 until applyTheme runs; the show listener paints the window background view with
     * whatever value is current at that moment.
     */
    private var backgroundColor: Int = 0

    private lateinit var rootLayout: ConstraintLayout
    private lateinit var titleView: TextView
    private lateinit var messageView: TextView
    private lateinit var detailsContainer: LinearLayout
    private lateinit var subtitleView: TextView
    private lateinit var iconView: ImageView
    private lateinit var actionButton: MaterialButton
    private lateinit var progressIndicator: CircularProgressIndicator

    /**
     * Reads the system display metrics, so this is the width of the whole screen and not of this
     * window.
     */
    private val screenWidth get() = Resources.getSystem().displayMetrics.widthPixels

    fun applyTheme(isDarkTheme: Boolean) {
        // Returns without changes when the fragment is not attached to a context.
        val ctx = context ?: return
        rootLayout.setBackgroundResource(
            if (isDarkTheme) NorthIcons.rootBackgroundDark else NorthIcons.rootBackgroundLight
        )
        backgroundColor = ContextCompat.getColor(
            ctx,
            if (isDarkTheme) ColorIds.sheetBackgroundDark else ColorIds.sheetBackgroundLight
        )
        // This is null until the dialog's show listener has run; after that, each theme change
        // recolours it here.
        windowBackgroundView?.setBackgroundColor(backgroundColor)

        dialog?.window?.let { EdgeToEdgeUtils.setNavigationBarStyle(it, isDarkTheme, backgroundColor) }

        titleView.setTextColor(
            ContextCompat.getColor(
                ctx,
                if (isDarkTheme) ColorIds.primaryTextDark else ColorIds.primaryTextLight
            )
        )

        val secondaryColor = ContextCompat.getColor(
            ctx,
            if (isDarkTheme) ColorIds.secondaryTextDark else ColorIds.secondaryTextLight
        )
        messageView.setTextColor(secondaryColor)
        subtitleView.setTextColor(secondaryColor)

        iconView.imageTintList = ContextCompat.getColorStateList(
            ctx,
            if (isDarkTheme) ColorIds.primaryTextDark else ColorIds.primaryTextLight
        )

        progressIndicator.setIndicatorColor(
            ContextCompat.getColor(
                ctx,
                if (isDarkTheme) ColorIds.indicatorDark else ColorIds.indicatorLight
            )
        )
        progressIndicator.setTrackColor(
            ContextCompat.getColor(
                ctx,
                if (isDarkTheme) ColorIds.trackDark else ColorIds.trackLight
            )
        )

        detailsContainer.setBackgroundResource(
            if (isDarkTheme) NorthIcons.detailsBackgroundDark else NorthIcons.detailsBackgroundLight
        )

        val buttonArk = actionButton
        // The button is only made visible when the view model has action button text, so a hidden
        // button keeps its default styling.
        if (buttonArk.isVisible) {
            val colorRes = if (isDarkTheme) ResourceIds.buttonDark else ResourceIds.buttonLight
            val textAndStrokeColor = ContextCompat.getColor(ctx, colorRes)
            buttonArk.setTextColor(textAndStrokeColor)
            buttonArk.setStrokeColor(ContextCompat.getColorStateList(requireContext(), colorRes))
            // Expects the button background to be a RippleDrawable; it recolours that ripple with
            // the same colour as the text and stroke.
            val ripple = buttonArk.background as RippleDrawable
            ContextCompat.getColorStateList(requireContext(), colorRes)?.let {
                ripple.setColor(it)
            }
            buttonArk.background = ripple
            // A transparent tint leaves only the stroke, text and ripple visible.
            buttonArk.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        }
    }

    private val isLandscape: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    private fun updateLayoutParams() {
        bottomSheetContainer?.let { container ->
            val layoutParams = container.layoutParams as CoordinatorLayout.LayoutParams
            // In landscape the sheet takes half the screen on the end side; for example, a 2400 px
            // wide screen gives a width of 1200 and Gravity.END.
            if (isLandscape) {
                layoutParams.width = (screenWidth * 0.5f).toInt()
                layoutParams.gravity = Gravity.END
            } else {
                layoutParams.width = CoordinatorLayout.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
            container.layoutParams = layoutParams
            // The behavior's maxWidth is given the same value as the container width so the two
            // stay in step.
            bottomSheetDialog.behavior.maxWidth = layoutParams.width
        }
    }

    private fun renderState(state: SheetState) {
        // Animates the parent of the Material sheet when the dialog has one, otherwise rootLayout,
        // so the text and visibility changes below fade in over 300 ms.
        val container = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.parent as? ViewGroup ?: rootLayout

        TransitionManager.beginDelayedTransition(
            container,
            Fade().apply { setDuration(300) }
        )

        when (state) {
            is SheetState.Success -> {
                titleView.setText(MessageIds.successTitle)
                messageView.setText(MessageIds.successMessage)
                // The success state hides the details block, and the error state shows it again.
                detailsContainer.isGone = true
            }

            is SheetState.Error -> {
                titleView.setText(MessageIds.errorTitle)
                messageView.setText(MessageIds.errorMessage)
                detailsContainer.isGone = false
            }
        }
    }

    fun sendEvent(state: SheetState) {
        // The view model receives the state; the screen only changes once the state collector in
        // onViewCreated passes it to renderState.
        viewModel.sendEvent(state)
    }

    fun setRetryCallback(callback: () -> Unit) {
        // Only the action button's click listener invokes this; if no callback is set, a click
        // does nothing.
        this.retryCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Relies on SheetFragment creating a BottomSheetDialog; the cast throws if it does not.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog = dialog
        // The sheet opens fully expanded instead of at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnShowListener {
            val window = bottomSheetDialog.window ?: return@setOnShowListener
            windowBackgroundView = EdgeToEdgeUtils.setupNavBarColor(window).also { view ->
                view?.setBackgroundColor(backgroundColor)
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Uses the same key and empty bundle as onCancel, so a listener gets one kind of event
        // however the sheet goes away.
        parentFragmentManager.setFragmentResult(
            "location_status_bottom_sheet_dismissed",
            Bundle()
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        parentFragmentManager.setFragmentResult(
            "location_status_bottom_sheet_dismissed",
            Bundle()
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Android calls this only for configuration changes that the activity handles itself; the
        // sheet is then expanded again and resized for the new orientation.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        updateLayoutParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(
            R.layout.location_status_bottom_sheet,
            container,
            false
        )

        // Each view must exist in location_status_bottom_sheet; a missing id fails here with a
        // NullPointerException.
        rootLayout = root.findViewById<ConstraintLayout>(R.id.rootLayout)!!
        titleView = root.findViewById<TextView>(R.id.titleView)!!
        messageView = root.findViewById<TextView>(R.id.messageView)!!
        detailsContainer = root.findViewById<LinearLayout>(R.id.detailsContainer)!!
        subtitleView = root.findViewById<TextView>(R.id.subtitleView)!!
        iconView = root.findViewById<ImageView>(R.id.iconView)!!
        actionButton = root.findViewById<MaterialButton>(R.id.actionButton)!!
        progressIndicator = root.findViewById<CircularProgressIndicator>(R.id.progressIndicator)!!
        // The icon acts as a close control.
        iconView.setOnClickListener {
            dismiss()
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the Material sheet container transparent so that the backgrounds set on rootLayout
        // in applyTheme are what shows.
        bottomSheetContainer = dialog
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.apply {
                setBackgroundResource(android.R.color.transparent)
                backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    android.R.color.transparent
                )
            }

        // A null actionButtonText leaves the button hidden, so applyTheme never styles it.
        viewModel.actionButtonText?.let { text ->
            actionButton.text = text
            actionButton.isVisible = true
            actionButton.setOnClickListener {
                retryCallback?.invoke()
            }
        }

        // Sizes the sheet once here, because onConfigurationChanged only covers changes that
        // happen later.
        updateLayoutParams()

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and restarted when
            // it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collect suspends, so each flow runs in its own child coroutine to keep theme and
                // state updates running side by side.
                launch {
                    viewModel.theme.collect { info ->
                        applyTheme(info.isDark)
                    }
                }
                launch {
                    viewModel.state.collect { state ->
                        renderState(state)
                    }
                }
            }
        }
    }
}
