/*
 * A full-screen takeover view that starts hidden and draws itself from a TakeoverViewModel. It
 * turns taps into RequestState dispatches back to that view model. Three coroutines on the main
 * thread collect the view model's state, one-shot effects and progress, each only while the
 * lifecycle owner is STARTED. bindState compares each new state with the last one bound, so
 * content and colours are not rebuilt when nothing relevant changed. The Glide image load reports
 * back through the view model: a ready banner image dispatches IntState, and a failed load
 * dispatches FailureState. Detaching from the window cancels the scope, which stops all
 * collectors.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class TakeoverView(
    presenter: TakeoverPresenter,
    context: Context,
    lifecycleOwner: LifecycleOwner,
) : FrameLayout(context) {

    /**
     * Inflates the layout into this view during construction. Child views are looked up later, on
     * first use.
     */
    private val views = ViewHolder(context, this)
    /**
     * SupervisorJob keeps one failing collector from cancelling the other two. Main is used
     * because every collector writes to views.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Read only inside the coroutines and click handlers, so it must be assigned before the owner
     * reaches STARTED or before the first tap. Reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TakeoverViewModel

    /**
     * The last state passed to bindState. It stays null until the first emission, and that null
     * forces the first colour pass.
     */
    private var state: TakeoverUiState? = null

    init {
        // Stays invisible until bindState sets visibility from isTakeoverDisplayed.
        visibility = View.INVISIBLE
        presenter.onUpdate(this)
        bindClickListeners()
        scope.launch(Dispatchers.Main) {
            // repeatOnLifecycle cancels the collection when the owner drops below STARTED and
            // starts it again on return, so views are only touched while started.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { newState -> bindState(newState) }
            }
        }
        scope.launch(Dispatchers.Main) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // receiveAsFlow lets each effect be received only once, so a message is not shown
                // again on restart.
                viewModel.effects.receiveAsFlow().collect { effect ->
                    when (effect) {
                        is TakeoverEffect.ShowMessage -> {
                            // The effect carries a string resource id, which is resolved here
                            // against the view's context.
                            Toaster.show(context, context.getString(effect.messageRes))
                        }
                    }
                }
            }
        }
        scope.launch(Dispatchers.Main) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each progress value is animated on the linear indicator rather than jumping to
                // it.
                viewModel.progress.collect { progress ->
                    views.linearIndicator.setProgressCompat(progress, true)
                }
            }
        }
    }

    private fun bindClickListeners() {
        // Each tap only dispatches a RequestState. The state change it causes comes back through
        // the state collector.
        views.button.setOnClickListener(::onCloseClick)
        views.fab.setOnClickListener(::onSkipClick)
        views.largeCardView.setOnClickListener(::onRetryClick)
        views.imageView.setOnClickListener(::onActionClick)
        views.container.setOnClickListener(::onHelpClick)
    }

    private fun onRetryClick(ignored: View) {
        viewModel.dispatch(RequestState.Success)
    }

    private fun onCloseClick(ignored: View) {
        viewModel.dispatch(RequestState.Idle)
    }

    private fun onActionClick(ignored: View) {
        viewModel.dispatch(RequestState.Success)
    }

    private fun onHelpClick(ignored: View) {
        viewModel.dispatch(RequestState.Reset)
    }

    private fun onSkipClick(ignored: View) {
        viewModel.dispatch(RequestState.Empty)
    }

    /**
     * Loads the banner from a local file path. Glide caches both source and transformed data on
     * disk.
     */
    private fun loadImage(view: ImageView, imagePath: String) {
        Glide.with(view)
            .load(File(imagePath))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {

                // Returning false lets Glide still put the drawable into the view after
                // updateProgress runs.
                override fun onResourceReady(
                    resource: Drawable, ignored1: Any?, ignored2: Target<Drawable>, ignored3: DataSource,
                    ignored5: Boolean,
                ): Boolean {
                    updateProgress()
                    return false
                }

                // Returning true marks the failure as handled, so Glide does not go on to the
                // target's own failure handling.
                override fun onLoadFailed(
                    error: GlideException?,
                    ignored1: Any?,
                    ignored2: Target<Drawable>,
                    ignored3: Boolean
                ): Boolean {
                    // The banner id is read from the current state at the moment of failure. If no
                    // banner is present, the id is sent as null.
                    val itemState = viewModel.state.value.takeoverBannerStateData
                    viewModel.dispatch(
                        RequestState.FailureState(
                            id = itemState?.id,
                            cause = error ?: Exception("TakeoverView: Unknown Glide error"),
                        )
                    )
                    return true
                }
            })
            .into(view)
    }

    // Called once the banner image is ready: shows the overlay for banners and reports it.
    private fun updateProgress() {
        val state = viewModel.state.value
        // Without banner data the overlay is left as it is and nothing is dispatched.
        val item = state.takeoverBannerStateData ?: return
        views.overlay.isVisible = state.isBanner
        if (state.isBanner) {
            // The banner id is reported only when the state is a banner. For a banner with id 7,
            // IntState(7) is dispatched.
            viewModel.dispatch(RequestState.IntState(item.id))
        }
    }

    /**
     * Order matters here. bindContent must run before state is replaced, because it compares
     * against the previous state. Colours are applied only on the first bind or when the
     * dark-theme or battery-saver flag flips. Visibility then follows isTakeoverDisplayed.
     */
    private fun bindState(newState: TakeoverUiState) {
        bindContent(newState)
        val oldState = state
        if (oldState == null
            || oldState.isDarkThemeOn != newState.isDarkThemeOn
            || oldState.isBatterySaverOn != newState.isBatterySaverOn
        ) {
            applyColors(newState.isDarkThemeOn, newState.isBatterySaverOn)
        }
        isVisible = newState.isTakeoverDisplayed
        state = newState
    }

    private fun bindContent(newState: TakeoverUiState) {
        // An equal state returns early, so a repeated emission does not restart the Glide load or
        // reset visibilities.
        if (state == newState) {
            return
        }
        views.container.isVisible = newState.isMessage
        views.overlay.isVisible = newState.isBanner
        // With no message data, the subtitle keeps whatever it last showed.
        newState.takeoverMessageStateData?.run {
            views.subtitleView.isVisible = !text.isNullOrBlank()
            views.subtitleView.text = text
        }
        newState.takeoverBannerStateData?.let { item ->
            val title = item.title?.trim()
            views.titleView.isVisible = !title.isNullOrBlank()
            views.titleView.text = title
            // Every content change reloads the image. On success, the listener then decides the
            // overlay's visibility.
            loadImage(views.imageView, item.imagePath)
            views.imageView.isVisible = true
            views.fab.isVisible = item.isFabVisible
            val actionText = item.actionText?.trim()
            // The action group is shown only when the trimmed action text has content.
            views.contentGroup.isVisible = !actionText.isNullOrBlank()
            views.button.isEnabled = !item.isLoading
            // While loading, the button is disabled and its text cleared, and the spinner is
            // shown. When isLoading is false, the button is enabled and shows the trimmed text.
            views.button.text = if (!item.isLoading) actionText else null
            views.circularIndicator.isVisible = item.isLoading
        }
    }

    private fun applyColors(dark: Boolean, batterySaver: Boolean) {
        // Either flag selects the active palette. Dark off with battery saver on gives isActive
        // true, the same as dark on.
        val isActive = dark || batterySaver
        ThemeHelper.applyTextColors(
            view = views.titleView,
            isActive = isActive,
            primaryName = ThemeColors.textColorPrimary,
            secondaryName = ThemeColors.textColorSecondary,
        )
        ThemeHelper.applyTextColors(
            view = views.subtitleView,
            isActive = isActive,
            primaryName = ThemeColors.textColorPrimary,
            secondaryName = ThemeColors.textColorSecondary,
        )
        ThemeHelper.applyCardColors(
            view = views.cardView,
            isActive = isActive,
            primaryName = ThemeColors.cardColorPrimary,
            secondaryName = ThemeColors.accentColor,
        )
        ThemeHelper.applyFabColors(
            view = views.fab,
            isActive = isActive,
            primaryName = ThemeColors.accentColor,
            secondaryName = ThemeColors.fabColorPrimary,
        )
        ThemeHelper.applyIconColors(
            view = views.fab,
            isActive = isActive,
            primaryName = ThemeColors.fabColorSecondary,
            secondaryName = ThemeColors.fabIconColor,
        )
        ThemeHelper.applyIconColors(
            view = views.button,
            isActive = isActive,
            primaryName = ThemeColors.buttonColorPrimary,
            secondaryName = ThemeColors.buttonColorSecondary,
        )
        ThemeHelper.applyTextColors(
            view = views.button,
            isActive = isActive,
            primaryName = ThemeColors.indicatorColorPrimary,
            secondaryName = ThemeColors.indicatorColorSecondary,
        )
        // The indicator colour is resolved to a value first and then set directly, rather than
        // applied to the view by a helper.
        views.circularIndicator.setIndicatorColor(
            ThemeHelper.indicatorColor(
                context = context,
                isActive = isActive,
                primaryName = ThemeColors.indicatorColorPrimary,
                secondaryName = ThemeColors.indicatorColorSecondary,
            )
        )
    }

    override fun onDetachedFromWindow() {
        // Stops all three collectors before the view leaves the window.
        scope.cancel()
        super.onDetachedFromWindow()
    }

    private class ViewHolder(context: Context, group: ViewGroup) {

        /**
         * Passing group as root attaches the inflated layout to the TakeoverView, and root is that
         * view, so lookups search its whole subtree.
         */
        val root: View = View.inflate(
            /* context = */ context,
            /* resource = */ LayoutIds.takeoverLayout,
            /* root = */ group,
        )

        /**
         * Each lookup runs once, on first access, and the result is kept for later calls.
         */
        val container: ViewGroup by lazy { root.findViewById(ViewIds.container) }

        val overlay: ViewGroup by lazy { root.findViewById(ViewIds.overlay) }

        val cardView: MaterialCardView by lazy { root.findViewById(ViewIds.card) }

        val titleView: AppCompatTextView by lazy { root.findViewById(ViewIds.title) }

        val imageView: AppCompatImageView by lazy { root.findViewById(ViewIds.imageView) }

        val fab: FloatingActionButton by lazy { root.findViewById(ViewIds.fab) }

        val button: MaterialButton by lazy { root.findViewById(ViewIds.button) }

        val contentGroup: ViewGroup by lazy { root.findViewById(ViewIds.group) }

        val circularIndicator: CircularProgressIndicator by lazy {
            root.findViewById(ViewIds.circularIndicator)
        }

        val largeCardView: MaterialCardView by lazy { root.findViewById(ViewIds.largeCard) }

        val subtitleView: AppCompatTextView by lazy { root.findViewById(ViewIds.subtitle) }

        val linearIndicator: LinearProgressIndicator by lazy {
            root.findViewById(ViewIds.linearIndicator)
        }
    }
}
