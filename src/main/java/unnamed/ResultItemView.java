/*
 * Shows one navigation step as a row with an icon, a title, a distance and an action button
 * inflated into this frame. bind() splits a UI state into setItem, setDistance and
 * setActionVisible; the first two compare the new value with the stored one and return early when
 * equal, so repeated binds with unchanged data skip view updates. Child views are looked up lazily
 * on first access, and the distance formatter, injected through accept(), is read from its field
 * each time a non-null distance is shown.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ResultItemView extends FrameLayout {

    public ResultItemView(Context context) {
        super(context);
        // Views must be created here because the field is final, and inflation attaches the layout
        // to this frame.
        views = new Views(context, this);
    }

    public static final class Views {
        public final View root;

        /**
         * Each lookup runs once on the first getValue() and is then cached, so findViewById is not
         * repeated on every bind.
         */
        public final Lazy icon = LazyKt.lazy(this::findIcon);
        public final Lazy titleText = LazyKt.lazy(this::findTitleText);
        public final Lazy distanceText = LazyKt.lazy(this::findDistanceText);
        public final Lazy removeButton = LazyKt.lazy(this::findRemoveButton);


        public Views(Context context, ViewGroup parent) {
            // Passing the parent makes View.inflate attach the layout and return the parent
            // itself, not the inflated child; the lookups below still search its whole subtree.
            root = View.inflate(context, ItemLayouts.resultItemView, parent);
        }

        private ImageView findIcon() {
            return root.findViewById(ItemViewIds.icon);
        }

        private TextView findTitleText() {
            return root.findViewById(ItemViewIds.title);
        }

        private TextView findDistanceText() {
            return root.findViewById(ItemViewIds.distance);
        }

        private TextView findRemoveButton() {
            return root.findViewById(ItemViewIds.action);
        }

        public final ImageView getIcon() {
            return (ImageView) icon.getValue();
        }

        public final TextView getTitleText() {
            return (TextView) titleText.getValue();
        }

        public final TextView getDistanceText() {
            return (TextView) distanceText.getValue();
        }

        public final TextView getRemoveButton() {
            return (TextView) removeButton.getValue();
        }
    }

    public final Views views;
    public FormattedDistanceUseCase formattedDistanceUseCase;
    public NavigationStep item;
    public Integer distanceMeters;


    public final String formatTitle(NavigationStep step) {
        // With a default title the prefix is dropped and a string resource replaces the title; for
        // example prefix "Turn" and title "Main St" give "Turn Main St", while an empty prefix
        // gives just the title.
        String name = step.usesDefaultTitle() ? "" : step.getPrefix();
        String title = step.usesDefaultTitle() ? getContext().getString(DefaultStepTitle.contentLayoutId) : step.getTitle();

        if(!(name.length() > 0)) {
            return title;
        }

        return name + " " + title;
    }

    public final void accept(AddressPanelInjectorContract injector) {
        injector.inject(this);
    }

    public final void setDistance(Integer distanceMeters, boolean isPedestrian) {
        // Skips work when the distance is unchanged, including null to null.
        if (Intrinsics.areEqual(this.distanceMeters, distanceMeters)) {
            return;
        }

        this.distanceMeters = distanceMeters;

        if (distanceMeters != null) {
            FormattedDistanceUseCase useCase = ResultItemView.this.getGetFormattedDistanceUseCase();
            Context context = ResultItemView.this.getContext();
            SpannableString formattedDistance;
            formattedDistance = FormattedDistanceUseCase.formatDistance(useCase, context, distanceMeters, isPedestrian ? 2 : 1, true, false, 16, null);
            views.getDistanceText().setText(formattedDistance);
        } else {
            // A null distance shows a dash instead of clearing the text.
            views.getDistanceText().setText("-");
        }
    }

    public final void setActionVisible(boolean isRerouting) {
        // GONE rather than INVISIBLE, so the button takes no space when not rerouting.
        views.getRemoveButton().setVisibility(isRerouting ? VISIBLE : GONE);
    }

    public final FormattedDistanceUseCase getGetFormattedDistanceUseCase() {
        FormattedDistanceUseCase useCase = this.formattedDistanceUseCase;
        return useCase;
    }

    public final void setGetFormattedDistanceUseCase(FormattedDistanceUseCase formattedDistanceUseCase) {
        this.formattedDistanceUseCase = formattedDistanceUseCase;
    }

    public final void setItem(NavigationStep item) {
        // Like setDistance, returns early on an equal item so the icon and title are not reset.
        if (Intrinsics.areEqual(this.item, item)) {
            return;
        }

        this.item = item;

        if (item != null) {
            views.getIcon().setImageResource(item.getKind().getIconRes());
            views.getTitleText().setText(formatTitle(item));
        } else {
            // Resource id 0 clears the image, leaving an empty row for a null step.
            views.getIcon().setImageResource(0);
            views.getTitleText().setText("");
        }
    }

    public final void bind(AddressPanelUiState state) {
        setItem(state.getAddressPanelStateData().getStep());
        setDistance(
                state.getAddressPanelStateData().getDistance(),
                state.isPedestrian()
        );
        setActionVisible(state.isRerouting());
    }


}
