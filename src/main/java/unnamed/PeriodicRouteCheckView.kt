/*
 * Shows a route-check banner inside this FrameLayout by inflating a layout and driving its views
 * from PeriodicRouteCheckState. The constructor wires clicks and the progress bar, and bind()
 * injects the view model and animation use case, starts collecting auto-dismiss progress and
 * passes on whether system animation is on. render() then applies each state: progress visibility,
 * titles, delta badge and buttons every time, while colours go through
 * PeriodicRouteCheckViews.bind, which skips work when the colour model equals the last one. Clicks
 * become PeriodicRouteCheckViewIntent values sent to the view model.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * Автоматически скрывающийся баннер проверки маршрута:
 * - показывает прогресс и состояние.
 */
class PeriodicRouteCheckView(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
) : FrameLayout(context) {

    /**
     * Must stay declared above init: property initializers and init blocks run in order, so init
     * would otherwise read views before it exists.
     */
    private val views: PeriodicRouteCheckViews = PeriodicRouteCheckViews(context, this)

    init {
        // The listeners only touch the injected view model when tapped, so bind() has to run
        // before the first tap or the lateinit property throws.
        bindClickListeners()
        setupProgressBar()
    }

    @Inject
    lateinit var periodicRouteCheckViewModel: PeriodicRouteCheckViewModel

    @Inject
    lateinit var systemAnimationEnabledUseCase: SystemAnimationEnabledUseCase

    private fun bindClickListeners() {
        views.primaryButton.setOnClickListener {
            periodicRouteCheckViewModel.onIntent(PeriodicRouteCheckViewIntent.LaterClick)
        }

        views.updateCard.setOnClickListener {
            periodicRouteCheckViewModel.onIntent(PeriodicRouteCheckViewIntent.DismissBannerClick)
        }

        views.secondaryButton.setOnClickListener {
            periodicRouteCheckViewModel.onIntent(PeriodicRouteCheckViewIntent.UpdateClick)
        }
    }

    private var lastState: PeriodicRouteCheckState? = null

    private fun setupProgressBar() {
        views.progressBar.apply {
            // Progress values from autoDismissProgress are read against 100; ProgressBar clamps
            // anything outside 0..100.
            max = 100
            DrawableCompat.setTint(progressDrawable, ContextCompat.getColor(context, R.color.progress_tint))
        }
    }

    fun bind(composer: ReNavigationUiComposer) {
        // Injection comes first because the next two steps read both lateinit fields.
        composer.inject(this)
        observeAutoDismissProgress()
        periodicRouteCheckViewModel.setSystemAnimationEnabled(systemAnimationEnabledUseCase())
    }

    private fun observeAutoDismissProgress() {
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the owner is at least STARTED and starts again on each
            // return to STARTED, so the bar is not updated in the background.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                periodicRouteCheckViewModel.autoDismissProgress.collect {
                    views.progressBar.setProgress(it)
                }
            }
        }
    }

    private fun showTimer(
        textRes: Int,
        colorRes: Int
    ) {
        views.countText.setText(textRes)
        // The timer layout replaces the icon with the count and delta texts; the neutral branch of
        // showVersionDelta does the reverse.
        views.icon.visibility = View.GONE
        views.countText.visibility = View.VISIBLE
        views.deltaText.visibility = View.VISIBLE
        ViewTints.setCardColor(views.cardView, colorRes)
    }

    private fun setTitles(
        title: String,
        subtitle: String
    ) {
        // An empty title keeps whatever text the view already had. A subtitle limits the title to
        // one line, otherwise it may use two.
        if (title.isNotEmpty()) views.titleText.text = title
        if (subtitle.isNotEmpty()) {
            views.titleText.setMaxLines(1)
            views.subtitleText.text = subtitle
            views.subtitleText.visibility = View.VISIBLE
        } else {
            views.titleText.setMaxLines(2)
            views.subtitleText.visibility = View.GONE
        }
    }

    private fun bindState(data: PeriodicRouteCheckStateData) {
        setTitles(data.message, data.summary)
        showVersionDelta(data.etaChanged)
        updateButtons(data.routeSuggestionType)
    }

    private fun updateButtons(type: UpdateType?) {
        // Only FORCE_UPDATE hides the Later button and the dismiss card and shows the update
        // button; any other type, null included, shows the opposite set.
        if (type == UpdateType.FORCE_UPDATE) {
            views.primaryButton.visibility = View.GONE
            views.updateCard.visibility = View.GONE
            views.secondaryButton.visibility = View.VISIBLE
        } else {
            views.primaryButton.visibility = View.VISIBLE
            views.updateCard.visibility = View.VISIBLE
            views.secondaryButton.visibility = View.GONE
        }
    }

    private fun showVersionDelta(delta: Int) {
        // The badge shows the magnitude and the sign picks text and colour: delta -3 shows 3 with
        // delta_negative, 5 shows 5 with delta_positive, and 0 hides both texts and shows the icon
        // on delta_neutral.
        views.deltaText.setText(abs(delta).toString())
        when {
            delta > 0 -> showTimer(R.string.delta_positive, R.color.delta_positive)
            delta < 0 -> showTimer(R.string.delta_negative, R.color.delta_negative)
            else -> {
                views.icon.visibility = View.VISIBLE
                views.countText.visibility = View.GONE
                views.deltaText.visibility = View.GONE
                ViewTints.setCardColor(views.cardView, R.color.delta_neutral)
            }
        }
    }

    fun render(state: PeriodicRouteCheckState) {
        if (state.isProgressVisible) views.progressBar.h() else views.progressBar.e()

        bindState(state.data)

        // The colour model is built from just containerVisibility and isCollapsed; views.bind
        // compares it with the last one it applied.
        views.bind(
            RouteStateModel(
                containerVisibility = state.containerVisibility,
                isCollapsed = state.isCollapsed
            )
        )

        lastState = state
    }

    class PeriodicRouteCheckViews(
        context: Context,
        group: ViewGroup
    ) {

        /**
         * Inflating with group as parent attaches the layout to this FrameLayout, and the returned
         * root is the group itself, so the lookups below search this view's children.
         */
        val root: View = View.inflate(context, R.layout.view_periodic_route_check, group)

        val mainCard: MaterialCardView by lazy {
            root.findViewById(R.id.main_card)
        }

        val titleText: TextView by lazy {
            root.findViewById(R.id.title_text)
        }
        val subtitleText: TextView by lazy {
            root.findViewById(R.id.subtitle_text)
        }
        val secondaryButton: MaterialButton by lazy {
            root.findViewById(R.id.secondary_button)
        }
        val cardView: MaterialCardView by lazy { root.findViewById(R.id.card_view) }
        val deltaText: TextView by lazy { root.findViewById(R.id.delta_text) }
        val countText: TextView by lazy { root.findViewById(R.id.count_text) }
        val icon: ImageView by lazy { root.findViewById(R.id.icon) }
        val primaryButton: MaterialButton by lazy { root.findViewById(R.id.primary_button) }

        val progressBar: ContentLoadingProgressBar by lazy { root.findViewById(R.id.progress_bar) }

        val updateCard: MaterialCardView by lazy { root.findViewById(R.id.update_card) }

        val detailText: TextView by lazy { root.findViewById(R.id.detail_text) }

        val statusIcon: ImageView by lazy { root.findViewById(R.id.status_icon) }

        // ВАЖНО: кэшируем, чтобы не дёргать ресурсы при каждом bind
        private var routeState: RouteStateModel? = null

        fun bind(model: RouteStateModel) {
            // Idempotent: ранний выход
            if (model == routeState) return
            routeState = model

            ViewTints.setCardColor(mainCard, model.mainCardColor)

            ViewTints.setTextColor(titleText, model.titleColor)

            ViewTints.setBackgroundTint(primaryButton, model.buttonBackgroundColor)
            ViewTints.setTextColor(primaryButton, model.titleColor)
            ViewTints.setIconTint(primaryButton, model.titleColor)

            ViewTints.setBackgroundTint(secondaryButton, model.buttonBackgroundColor)
            ViewTints.setTextColor(secondaryButton, model.titleColor)
            ViewTints.setIconTint(secondaryButton, model.titleColor)

            ViewTints.setTextColor(subtitleText, model.subtitleColor)

            // Update card
            ViewTints.setCardColor(updateCard, model.updateCardColor)
            ViewTints.setTextColor(detailText, model.detailColor)
            ViewTints.setImageTint(statusIcon, model.detailColor)
        }
    }
}
