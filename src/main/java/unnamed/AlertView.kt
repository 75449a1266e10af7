/*
 * Shows one alert as a card that follows a stream of AlertState values from an AlertSource,
 * collecting it only while the lifecycle owner is at least STARTED. Each state is bound in two
 * parts: the content (title, count badge, icon, action buttons) is skipped when it equals the
 * previous content, and theme tints are re-applied only when the dark-theme or battery-saver flag
 * changes. lastState is shared by both steps and is updated only after they run. Clicks on the
 * card and its two buttons become AlertAction values submitted back to the same source.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The view registers itself with the given ListenerRegistry during construction, before any state
 * has been bound.
 */
class AlertView(
    listenerRegistry: ListenerRegistry,
    context: Context,
    lifecycleOwner: LifecycleOwner
) :
    FrameLayout(context) {

    /**
     * Being lateinit, this must be assigned before the first state is collected and before any
     * click, since both read it.
     */
    lateinit var alertViewModel: AlertSource

    private val views = AlertViewHolder(context, this)

    /**
     * Null until the first state is bound, which forces both the content and the colors to be
     * applied that first time.
     */
    private var lastState: AlertState? = null

    /**
     * SupervisorJob keeps a failing child from cancelling the others; the scope is cancelled on
     * detach and is not recreated, so a reattached view collects nothing more.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        listenerRegistry.register(this)
        bindClickListeners()
        scope.launch(Dispatchers.Main.immediate) {
            // Collection is cancelled when the owner drops below STARTED and restarted each time
            // it reaches STARTED again.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                alertViewModel.observeAlerts().collect { state -> bindState(state) }
            }
        }
    }

    /**
     * Primary button: shows the sending toast, then submits PrimaryClick; the secondary button
     * does the same with SecondaryClick, and the card submits CardClick with no toast.
     */
    private fun onPositiveClick(view: View) {
        Toaster.show(context, context.getString(R.string.alert_sending_message_resId))
        alertViewModel.submit(AlertAction.PrimaryClick)
    }

    private fun onDismissClick(view: View) {
        alertViewModel.submit(AlertAction.CardClick)
    }

    private fun onRetryClick(view: View) {
        Toaster.show(context, context.getString(R.string.alert_sending_message_resId))
        alertViewModel.submit(AlertAction.SecondaryClick)
    }

    /**
     * Returns null for a null type or any type not listed, and that null is passed to IconBinder
     * together with the icon URL.
     */
    private fun iconFor(type: AlertType?): Int? = when (type) {
        AlertType.ReportAtmosphericFoggy -> IconRes.reportAtmosphericFoggy
        AlertType.ReportAtmosphericSlipperyRoad -> IconRes.reportAtmosphericSlipperyRoad
        AlertType.ReportAtmosphericTireChain -> IconRes.reportAtmosphericTireChain
        AlertType.ReportEventCrashMajor -> IconRes.reportEventCrashMajor
        AlertType.ReportEventCrashMinor -> IconRes.reportEventCrashMinor
        AlertType.ReportEventCrashOtherSide -> IconRes.reportEventCrashOtherSide
        AlertType.ReportEventHazardConstructionSide -> IconRes.reportEventHazardConstructionSide
        AlertType.ReportEventHazardHole -> IconRes.reportEventHazardHole
        AlertType.ReportEventPoliceHidden -> IconRes.reportEventPoliceHidden
        AlertType.ReportEventPoliceOtherSide -> IconRes.reportEventPoliceOtherSide
        AlertType.ReportEventPoliceRoad -> IconRes.reportEventPoliceRoad
        AlertType.ReportEventPoliceVisible -> IconRes.reportEventPoliceVisible
        AlertType.ReportEventTrafficHeavy -> IconRes.reportEventTrafficHeavy
        AlertType.ReportEventTrafficModerate -> IconRes.reportEventTrafficModerate
        AlertType.ReportEventTrafficStandstill -> IconRes.reportEventTrafficStandstill
        AlertType.ReportMapCameraRedLight -> IconRes.reportMapCameraRedLight
        AlertType.ReportMapCameraSpeed -> IconRes.reportMapCameraSpeed
        AlertType.ReportMapSpeedBumpP -> IconRes.reportMapSpeedBump
        AlertType.ReportEventPoliceVan -> IconRes.reportEventPoliceVan
        AlertType.ReportEventPedestrianNavigation -> IconRes.reportEventPedestrianNavigation
        else -> null
    }

    private fun bindClickListeners() {
        views.primaryButton.setOnClickListener(::onPositiveClick)
        views.secondaryButton.setOnClickListener(::onRetryClick)
        views.card.setOnClickListener(::onDismissClick)
    }

    private fun bindState(state: AlertState) {
        bindContent(state.alertStateData)
        // Copied into a local val so the null check smart-casts, since lastState is a mutable
        // property.
        val lastStateLocal = lastState
        // Colors are re-applied only when one of the theme flags changes.
        if (lastStateLocal == null || lastStateLocal.isDarkTheme != state.isDarkTheme ||
            lastStateLocal.isBatterySaverEnabled != state.isBatterySaverEnabled
        ) {
            applyColors(state.isDarkTheme, state.isBatterySaverEnabled)
        }

        // Stored only after binding, because bindContent compares against the previous state's
        // content.
        lastState = state
    }

    private fun bindContent(content: AlertContent) {
        // Equality here depends on AlertContent's equals; emitting identical content twice leaves
        // the views untouched.
        lastState?.alertStateData?.let { if (it == content) return }

        views.title.text = content.title
        views.title.isSelected = false

        // For example, a count of 3 shows both views with the badge reading "3"; zero or a
        // negative count hides both.
        if (content.count > 0) {
            views.count.visibility = View.VISIBLE
            views.badge.visibility = View.VISIBLE
            content.count.toString().also { views.badge.text = it }
        } else {
            views.count.visibility = View.GONE
            views.badge.visibility = View.GONE
        }
        val icon = iconFor(content.type)
        IconBinder.bind(views.icon, content.iconUrl, icon)

        // Both buttons share the single hasActions flag, so they are always shown or hidden
        // together.
        views.primaryButton.visibility = if (content.hasActions) View.VISIBLE else View.GONE
        views.secondaryButton.visibility = if (content.hasActions) View.VISIBLE else View.GONE
    }

    private fun applyColors(isDarkTheme: Boolean, isBatterySaverEnabled: Boolean) {
        // Battery saver forces the dark palette: isDarkTheme false with battery saver on still
        // gives darkTheme true.
        val darkTheme = isDarkTheme || isBatterySaverEnabled
        val tertiaryColor = R.color.alert_tertiary
        val subtitleColor = R.color.alert_subtitle
        val primaryColor = R.color.alert_primary
        val highlightColor = R.color.alert_highlight
        ThemeTint.applyToCard(views.card, darkTheme, tertiaryColor, highlightColor)
        ThemeTint.applyToText(views.title, darkTheme, subtitleColor, tertiaryColor)
        ThemeTint.applyToText(views.badge, darkTheme, subtitleColor, tertiaryColor)
        ThemeTint.applyToText(views.count, darkTheme, subtitleColor, tertiaryColor)
        ThemeTint.applyToButton(views.secondaryButton, darkTheme, tertiaryColor, primaryColor)
        ThemeTint.applyToText(views.secondaryButton, darkTheme, subtitleColor, tertiaryColor)
        ThemeTint.applyToButton(views.primaryButton, darkTheme, tertiaryColor, primaryColor)
        ThemeTint.applyToText(views.primaryButton, darkTheme, subtitleColor, tertiaryColor)
    }

    override fun onDetachedFromWindow() {
        // Stops collection before the view is detached, so no further state is bound to it.
        scope.cancel()
        super.onDetachedFromWindow()
    }

    private class AlertViewHolder(context: Context, container: ViewGroup) {

        /**
         * With a non-null container, the layout is inflated into this view and the container
         * itself is returned, so root is the AlertView.
         */
        private val root: View = View.inflate(context, R.layout.view_alert, container)

        /**
         * Each lookup runs once, on first access, and the result is cached for later binds.
         */
        val card: MaterialCardView by lazy { findCard() }
        val count: TextView by lazy { findCount() }
        val badge: TextView by lazy { findBadge() }
        val title: TextView by lazy { findTitle() }
        val icon: ImageView by lazy { findIcon() }
        val primaryButton: MaterialButton by lazy { findPrimaryButton() }
        val secondaryButton: MaterialButton by lazy { findSecondaryButton() }
        private fun findTitle(): TextView = root.findViewById(R.id.title)
        private fun findBadge(): TextView = root.findViewById(R.id.badge)
        private fun findCount(): TextView = root.findViewById(R.id.count)
        private fun findIcon(): ImageView = root.findViewById(R.id.icon)
        private fun findPrimaryButton(): MaterialButton = root.findViewById(R.id.primary_button)
        private fun findSecondaryButton(): MaterialButton = root.findViewById(R.id.secondary_button)
        private fun findCard(): MaterialCardView = root.findViewById(R.id.card)
    }
}
