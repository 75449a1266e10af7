/*
 * Shows a coloured head-up message whose visibility, text, progress spinner and colours follow the
 * HeadUpMessageState stream of a HeadUpMessageViewModel. initialize must be called first: it
 * injects the factory, gets the view model scoped to the activity, inflates the layout and starts
 * collecting. Each emitted state goes through MessageFlowCollector into applyState. applyState
 * updates the view from getMessageText and getColorsFor, which both switch on the location status
 * in the state. It then reports the resolved background colour to an optional
 * HeadUpColorChangeListener and fades the text in when the message is visible.
 */
package org.zenvevex.belrotro.headupmessage.ui.view

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.core.BaseApplication
import unnamed.AnimResources
import unnamed.ColorIds
import unnamed.ColorResources
import unnamed.HeadUpMessageState
import unnamed.HeadUpMessageViewModel
import unnamed.HeadUpMessageViewModelFactory
import unnamed.LayoutIds
import unnamed.LocationStatus
import unnamed.LocationStatusState
import unnamed.StringIds
import unnamed.MessageColors
import unnamed.ViewIds
import unnamed.eo7
import androidx.appcompat.app.AppCompatActivity

class HeadUpMessageView(
    context: Context, attrs: AttributeSet?
) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {
    /**
     * Set by inflateLayout. Because this view is passed as the root, inflate attaches the layout
     * here and returns this view itself.
     */
    lateinit var view: View

    lateinit var headUpMessageViewModelFactory: HeadUpMessageViewModelFactory
    private lateinit var viewModel: HeadUpMessageViewModel
    var headUpColorChangeListener: HeadUpColorChangeListener? = null

    /**
     * Each lookup runs once, on first access, and is cached afterwards. Reading any of them before
     * inflateLayout throws, because view is still uninitialized.
     */
    private val mMessageFrameLayout by lazy { view.findViewById<FrameLayout>(ViewIds.headUpMessageFrame) }
    private val mMessageTextView: TextView by lazy { view.findViewById<TextView>(ViewIds.headUpMessageText) }
    private val mProgressBar: CircularProgressIndicator by lazy {
        view.findViewById<CircularProgressIndicator>(ViewIds.headUpMessageProgress)
    }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The 600 ms duration replaces the one in the animation resource, and the same instance is
     * reused for every fade-in.
     */
    private val fadeInMessageAnimation by lazy {
        AnimationUtils.loadAnimation(context, AnimResources.fadeIn).apply {
            duration = 600
        }
    }

    interface HeadUpColorChangeListener {
        /**
         * Receives a resolved colour int, not a resource id, while the message is visible, and
         * null when it is hidden.
         */
        fun onColorChanged(color: Int?)
    }

    /**
     * Order matters here. Injection fills the lateinit factory that ViewModelProvider needs, and
     * inflation must come before observation because applyState reads the lazily looked-up
     * children.
     */
    fun initialize(activity: AppCompatActivity) {
        BaseApplication.getAppGraph().inject(this)
        viewModel = ViewModelProvider(activity, headUpMessageViewModelFactory).get(HeadUpMessageViewModel::class.java)

        inflateLayout()
        observeViewModel(activity)
    }

    /**
     * Available and NoLocation leave msg null, and updateMessageText turns that into an empty
     * string. Every returned string is later parsed as HTML.
     */
    fun getMessageText(status: LocationStatusState): String? {
        var msg: String? = null
        
        when (status) {
            is LocationStatusState.MessageStatus -> {
                msg = status.message
            }

            is LocationStatusState.LocationStatus -> when (status.locationStatus) {
                LocationStatus.Available.INSTANCE -> {
                    // Empty message text
                }

                is LocationStatus.LocationIsOffInSettings -> {
                    msg = context.getString(StringIds.messageLocationOff)
                }

                LocationStatus.NoLocation.INSTANCE -> {
                    // Empty message text
                }

                LocationStatus.UnknownLocation.INSTANCE -> {
                    msg = context.getString(StringIds.messageUnknownLocation)
                }

                is LocationStatus.Unavailable.UnavailableWithTime -> {
                    msg = context.getString(StringIds.messageUnavailableWithTime)
                }

                is LocationStatus.Unavailable.UnavailableUnknownTime -> {
                    msg = context.getString(StringIds.messageUnavailableUnknownTime)
                }

                is LocationStatus.UnavailableStale -> {
                    msg = context.getString(StringIds.messageUnavailableStale)
                }
            }

            LocationStatusState.Dismissed -> {
                msg = context.getString(StringIds.messageDismissed)
            }

            LocationStatusState.Empty -> {
                msg = context.getString(StringIds.messageEmpty)
            }
        }

        return msg
    }

    /**
     * Dismissed uses the error palette. UnknownLocation and UnavailableUnknownTime share the
     * unknown palette. Stale and Available use the day or night loading palette.
     * LocationIsOffInSettings, NoLocation, MessageStatus and Empty fall through to
     * getStatusColors. Example: LocationIsOffInSettings at night gives defaultBackgroundNight with
     * textNight.
     */
    fun getColorsFor(state: HeadUpMessageState) = when (val status = state.status) {
        is LocationStatusState.LocationStatus -> when (status.locationStatus) {
            is LocationStatus.UnavailableStale, LocationStatus.Available.INSTANCE -> {
                if (state.isNightMode) {
                    MessageColors(ColorIds.loadingBackgroundNight, ColorIds.textNight)
                } else {
                    MessageColors(ColorIds.loadingBackgroundDay, ColorIds.textDay)
                }
            }

            LocationStatus.UnknownLocation.INSTANCE -> {
                MessageColors(ColorIds.unknownBackground, ColorIds.unknownText)
            }

            is LocationStatus.Unavailable.UnavailableWithTime -> {
                MessageColors(ColorIds.unavailableBackground, ColorIds.unavailableText)
            }

            is LocationStatus.Unavailable.UnavailableUnknownTime -> {
                MessageColors(ColorIds.unknownBackground, ColorIds.unknownText)
            }

            else -> {
                getStatusColors(state)
            }
        }

        LocationStatusState.Dismissed -> {
            getErrorColors(state)
        }

        else -> {
            getStatusColors(state)
        }
    }

    fun startFadeInAnimation() {
        mMessageTextView.startAnimation(fadeInMessageAnimation)
    }

    fun inflateLayout() {
        view = View.inflate(context, LayoutIds.headUpMessageView, this)
    }

    /**
     * Main.immediate runs the launch at once when already on the main thread. repeatOnLifecycle
     * cancels collection when the owner drops below STARTED and starts a fresh collect each time
     * it returns to STARTED.
     */
    fun observeViewModel(lifecycleOwner: LifecycleOwner) {
        scope.launch(Dispatchers.Main.immediate) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The view model state passes through eo7.z before collection, and every emitted
                // value is handed to applyState.
                eo7.z(viewModel.state).collect(MessageFlowCollector(this@HeadUpMessageView))
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The view model is reset on every resume, not only the first one.
        viewModel.reset()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    private fun updateMessageText(state: HeadUpMessageState) {
        // A null status and a status that maps to null text both become "", which renders as empty
        // text.
        val messageText = (state.status?.let { getMessageText(it) }) ?: ""
        // FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older devices use the
        // single-argument overload.
        val messageSpanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(messageText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(messageText)
        }
        mMessageTextView.text = messageSpanned
    }

    private fun updateProgressVisibility(state: HeadUpMessageState) {
        // Any status that is not a LocationStatus casts to null, and both checks then fail.
        // Example: Dismissed hides the spinner, while UnavailableStale shows it.
        val locationStatus = (state.status as? LocationStatusState.LocationStatus)?.locationStatus
        val isStaleOrAvailable = locationStatus is LocationStatus.UnavailableStale ||
                locationStatus is LocationStatus.Available
        mProgressBar.setVisibility(if (isStaleOrAvailable) VISIBLE else GONE)
    }

    private fun updateColors(state: HeadUpMessageState) {
        val colors = getColorsFor(state)
        // Resource ids from getColorsFor are resolved to colour ints against this view's context.
        mMessageTextView.setTextColor(ColorResources.getColor(context, colors.textColorResource))
        mMessageFrameLayout.setBackgroundColor(ColorResources.getColor(context, colors.backgroundColorResource))
    }

    private fun applyState(state: HeadUpMessageState) {
        val isFinished = state.isVisible
        // isFinished simply mirrors state.isVisible, and it drives the frame visibility, the
        // listener value and the fade-in.
        mMessageFrameLayout.setVisibility(if (isFinished) VISIBLE else GONE)

        // Text, spinner and colours are updated even when the frame is hidden, so the view already
        // holds the right content when it becomes visible again.
        updateMessageText(state)
        updateProgressVisibility(state)
        updateColors(state)

        // Called on every state, with the visible background colour or null, so the listener can
        // clear any colour it applied earlier.
        headUpColorChangeListener?.onColorChanged(
            if (isFinished) {
                val colors = getColorsFor(state)
                ColorResources.getColor(context, colors.backgroundColorResource)
            } else {
                null
            }
        )

        // The fade-in restarts on each visible emission, including repeated visible states.
        if (isFinished) {
            startFadeInAnimation()
        }
    }

    companion object {
        /**
         * Night and day share errorBackground and differ only in text colour.
         */
        private fun getErrorColors(state: HeadUpMessageState) = if (state.isNightMode) {
            MessageColors(ColorIds.errorBackground, ColorIds.textNight)
        } else {
            MessageColors(ColorIds.errorBackground, ColorIds.errorTextDay)
        }

        private fun getStatusColors(state: HeadUpMessageState) = if (state.isNightMode) {
            MessageColors(ColorIds.defaultBackgroundNight, ColorIds.textNight)
        } else {
            MessageColors(ColorIds.defaultBackgroundDay, ColorIds.textDay)
        }
    }

    /**
     * Adapts a FlowCollector to the view. Being nested in HeadUpMessageView, it can call the
     * private applyState directly.
     */
    private class MessageFlowCollector(
        private val view: HeadUpMessageView
    ) : FlowCollector<HeadUpMessageState> {
        override suspend fun emit(value: HeadUpMessageState) {
            view.applyState(value)
        }
    }
}
