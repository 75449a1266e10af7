/*
 * Renders a route suggestion card inside a FrameLayout and turns taps into view-model actions. The
 * constructor inflates the layout through RouteSuggestionViews and then wires click handlers that
 * call onAction on the view model set through setRouteSuggestionViewModel. updateFromState renders
 * in two steps: bindItem fills text and visibility from the suggestion, then
 * RouteSuggestionViews.bind applies colors built from the state's style and variant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class RouteSuggestionView extends FrameLayout {
    /**
     * Holds the inflated layout and its child lookups, and is created before setupClickListeners
     * runs because the listeners need the buttons.
     */
    public final RouteSuggestionViews views;
    /**
     * This must be set before the first tap, because every click handler calls onAction on it
     * without a null check.
     */
    public RouteSuggestionViewModel routeSuggestionViewModel;

    public RouteSuggestionView(Context context) {
        super(context);
        this.views = new RouteSuggestionViews(context, this);
        setupClickListeners();
    }

    public static final class RouteSuggestionViews {
        public final View itemView;
        public final Lazy<MaterialCardView> cardView;
        public final Lazy<TextView> titleView;
        public final Lazy<TextView> subtitleView;
        public final Lazy<TextView> distanceView;
        public final Lazy<MaterialButton> secondaryButton;
        public final Lazy<MaterialButton> primaryButton;
        /**
         * bind compares against this value to skip restyling with equal colors.
         */
        public ThemeColors2 state;

        public RouteSuggestionViews(Context context, ViewGroup viewGroup) {
            // With a non-null parent, View.inflate attaches the layout to that parent and returns
            // the parent, so itemView is this RouteSuggestionView and the lookups search its
            // children.
            this.itemView = View.inflate(context, LayoutIds.routeSuggestion, viewGroup);
            // Each child is found with findViewById on its first getter call, and the Lazy keeps
            // it for later calls.
            this.cardView = LazyKt.lazy(() -> findCardView(this));
            this.titleView = LazyKt.lazy(() -> findTitleView(this));
            this.subtitleView = LazyKt.lazy(() -> findSubtitleView(this));
            this.distanceView = LazyKt.lazy(() -> findDistanceView(this));
            this.secondaryButton = LazyKt.lazy(() -> findSecondaryButton(this));
            this.primaryButton = LazyKt.lazy(() -> findPrimaryButton(this));
        }

        /**
         * findViewById returns null when the id is missing from the inflated layout, and the
         * getters below cast that null without a check.
         */
        public static MaterialCardView findCardView(RouteSuggestionViews views) {
            return views.itemView.findViewById(R.id.suggestionCardView);
        }

        public static TextView findTitleView(RouteSuggestionViews views) {
            return views.itemView.findViewById(R.id.titleTextView);
        }

        public static TextView findSubtitleView(RouteSuggestionViews views) {
            return views.itemView.findViewById(R.id.subtitleTextView);
        }

        public static TextView findDistanceView(RouteSuggestionViews views) {
            return views.itemView.findViewById(R.id.distanceTextView);
        }

        public static MaterialButton findSecondaryButton(RouteSuggestionViews views) {
            return views.itemView.findViewById(R.id.secondaryActionButton);
        }

        public static MaterialButton findPrimaryButton(RouteSuggestionViews views) {
            return views.itemView.findViewById(R.id.primaryActionButton);
        }

        public final MaterialButton getPrimaryButton() {
            return (MaterialButton) this.primaryButton.getValue();
        }

        public final MaterialCardView getCardView() {
            return (MaterialCardView) this.cardView.getValue();
        }

        public final TextView getTitleView() {
            return (TextView) this.titleView.getValue();
        }

        public final MaterialButton getSecondaryButton() {
            return (MaterialButton) this.secondaryButton.getValue();
        }

        public final TextView getSubtitleView() {
            return (TextView) this.subtitleView.getValue();
        }

        public final TextView getDistanceView() {
            return (TextView) this.distanceView.getValue();
        }

        /**
         * Uses equals against the stored state to return early; otherwise it restyles the title,
         * both buttons, the subtitle and the card, and it leaves the distance text unstyled.
         */
        public final void bind(ThemeColors2 newState) {
            if (Intrinsics.areEqual(newState, this.state)) {
                return;
            }

            ViewStyler.styleText(getTitleView(), newState.getSurface());
            // The primary button gets a fill from getPrimaryB, and then the same surface text
            // color as the title.
            ViewStyler.styleButton(getPrimaryButton(), newState.getPrimaryB());
            ViewStyler.styleText(getPrimaryButton(), newState.getSurface());
            ViewStyler.styleButton(getSecondaryButton(), newState.getSecondaryA());
            ViewStyler.styleText(getSubtitleView(), newState.getSecondaryB());
            ViewStyler.styleCard(getCardView(), newState.getPrimaryA());
        }
    }

    public final RouteSuggestionViewModel getRouteSuggestionViewModel() {
        RouteSuggestionViewModel vm = this.routeSuggestionViewModel;
        if (vm != null) return vm;
        return null;
    }

    public final void setRouteSuggestionViewModel(RouteSuggestionViewModel routeSuggestionViewModel) {
        this.routeSuggestionViewModel = routeSuggestionViewModel;
    }

    /**
     * Hands this view to the ui object so it can hook in through its attach method.
     */
    public final void accept(RouteSuggestionUi ui) {
        ui.attach(this);
    }

    /**
     * Called from the constructor; asking for the buttons here forces their lazy lookups right
     * away.
     */
    public final void setupClickListeners() {
        views.getPrimaryButton().setOnClickListener(view -> onPrimaryClick(this, view));
        // At construction the view has no parent yet, so getRootView returns this view and the
        // listener lands on the RouteSuggestionView itself.
        getRootView().setOnClickListener(view -> onRootClick(this, view));
        views.getSecondaryButton().setOnClickListener(view -> onSecondaryClick(this, view));
    }

    /**
     * Root, primary and secondary taps send AltImpl, DefaultImpl and ThirdImpl respectively.
     */
    public static void onRootClick(RouteSuggestionView routeSuggestionView, View view) {
        routeSuggestionView.getRouteSuggestionViewModel().onAction(ViewHolderType.AltImpl.INSTANCE);
    }

    public static void onPrimaryClick(RouteSuggestionView routeSuggestionView, View view) {
        routeSuggestionView.getRouteSuggestionViewModel().onAction(ViewHolderType.DefaultImpl.INSTANCE);
    }

    public static void onSecondaryClick(RouteSuggestionView routeSuggestionView, View view) {
        routeSuggestionView.getRouteSuggestionViewModel().onAction(ViewHolderType.ThirdImpl.INSTANCE);
    }

    public final void bindItem(RouteSuggestionState2 item) {
        bindSuggestion(item.getMessage(), item.getSummary(), item.getEtaChanged(), item.getRouteZoneTypes());
    }

    /**
     * An empty message keeps the previous title text instead of clearing it.
     */
    public final void bindSuggestion(String message, String summary, int eta, List<? extends RouteZoneType> actions) {
        if (message.length() > 0) {
            views.getTitleView().setText(message);
        }
        // With a summary the title is limited to one line and the subtitle is shown; without one
        // the title may use two lines and the subtitle leaves the layout.
        if (summary.length() > 0) {
            views.getTitleView().setMaxLines(1);
            views.getSubtitleView().setText(summary);
            views.getSubtitleView().setVisibility(View.VISIBLE);
        } else {
            views.getTitleView().setMaxLines(2);
            views.getSubtitleView().setVisibility(View.GONE);
        }

        // Only a null actions list hides the secondary button; an empty list keeps it visible.
        views.getSecondaryButton().setVisibility(actions != null ? View.VISIBLE : View.GONE);
        // Shows the magnitude only, so an eta of -5 and an eta of 5 both display as 5.
        views.getDistanceView().setText(String.valueOf(Math.abs(eta)));
    }

    public final void updateFromState(RouteSuggestionState3 state) {
        bindItem(state.getSuggestion());
        // A new ThemeColors2 is built on every call, so bind's early return depends on
        // ThemeColors2.equals.
        views.bind(new ThemeColors2(state.getStyle(), state.getVariant()));
    }
}
