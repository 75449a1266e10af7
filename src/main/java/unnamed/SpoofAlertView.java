/*
 * Custom FrameLayout that shows an alert card. A Holder inflates the layout into this view and
 * lazily finds the card, title, body and button, and render fills the three texts from string
 * resources. Button and root clicks send the view model Dismiss actions with different reasons, so
 * setSpoofAlertViewModel must be called before the user can click.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.zenvevex.belrotro.spoofalert.ui.veiwmodel.SpoofAlertAction;
import org.zenvevex.belrotro.spoofalert.ui.veiwmodel.SpoofAlertViewModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import spoofalertstate.SpoofAlertUiState;

public final class SpoofAlertView extends FrameLayout {
    public SpoofAlertViewModel spoofAlertViewModel;
    public final Holder holder;

    public SpoofAlertView(Context context) {
        super(context);
        
        // The Holder must exist before bindListeners, which reads its button view.
        this.holder = new Holder(context, this);
        bindListeners();
    }

    public final void bindListeners() {
        this.holder.getButtonView().setOnClickListener(view -> onButtonClicked(this, view));
        // During construction there is no parent, so getRootView returns this view and a click
        // anywhere on it dismisses.
        getRootView().setOnClickListener(view -> onBodyClicked(this, view));
    }

    public final void attach(SpoofUi spoofUi) {
        // Attachment is left entirely to the given SpoofUi.
        spoofUi.attach(this);
    }

    public static void onBodyClicked(SpoofAlertView thisView, View view) {
        // The body and button paths differ only in the dismiss reason they pass.
        thisView.getSpoofAlertViewModel().onAction(new SpoofAlertAction.Dismiss(SpoofAlertDismissReason.DISMISS_BY_BODY_CLICKED));
    }

    public static void onButtonClicked(SpoofAlertView thisView, View view) {
        thisView.getSpoofAlertViewModel().onAction(new SpoofAlertAction.Dismiss(SpoofAlertDismissReason.DISMISS_BY_BUTTON));
    }

    public final SpoofAlertViewModel getSpoofAlertViewModel() {
        return this.spoofAlertViewModel;
    }

    public final void setSpoofAlertViewModel(SpoofAlertViewModel spoofAlertViewModel) {
        this.spoofAlertViewModel = spoofAlertViewModel;
    }

    /**
     * Shows the alert's texts; the view is attached only while the state is visible.
     */
    public final void render(SpoofAlertUiState state) {
        // Binds the title, body and button strings; when bind finds the content equal to what it
        // last bound, the text views are left untouched.
        this.holder.bind(new SpoofAlertContent(getContext().getString(R.string.spoof_alert_title),
                getContext().getString(R.string.spoof_alert_body), getContext().getString(R.string.spoof_alert_button)));
    }

    public static final class Holder {
        public final Lazy buttonView$delegate;
        public final Lazy cardView$delegate;
        public final Lazy bodyView$delegate;
        public final Lazy titleView$delegate;
        public SpoofAlertContent currentContent;
        public final View root;

        public Holder(Context context, ViewGroup parent) {
            
            // With a non-null parent, inflate attaches the layout and returns the parent, so root
            // is the SpoofAlertView and the lookups search its whole subtree.
            this.root = View.inflate(context, Layouts.spoofAlert, parent);
            // Each child view is looked up by id on first access, then cached by its Lazy.
            this.cardView$delegate = LazyKt.lazy(() -> findCardView(this));
            this.bodyView$delegate = LazyKt.lazy(() -> findBodyView(this));
            this.titleView$delegate = LazyKt.lazy(() -> findTitleView(this));
            this.buttonView$delegate = LazyKt.lazy(() -> findButtonView(this));
        }

        public static MaterialCardView findCardView(Holder thisHolder) {
            return (MaterialCardView) thisHolder.root.findViewById(ViewIds.card);
        }

        public static TextView findBodyView(Holder thisHolder) {
            return (TextView) thisHolder.root.findViewById(ViewIds.body);
        }

        public static TextView findTitleView(Holder thisHolder) {
            return (TextView) thisHolder.root.findViewById(ViewIds.title);
        }

        public static MaterialButton findButtonView(Holder thisHolder) {
            return (MaterialButton) thisHolder.root.findViewById(ViewIds.button);
        }

        public final MaterialCardView getCardView() {
            return (MaterialCardView) this.cardView$delegate.getValue();
        }

        public final MaterialButton getButtonView() {
            return (MaterialButton) this.buttonView$delegate.getValue();
        }

        public final TextView getBodyView() {
            return (TextView) this.bodyView$delegate.getValue();
        }

        public final TextView getTitleView() {
            return (TextView) this.titleView$delegate.getValue();
        }

        public final void bind(SpoofAlertContent spoofAlertContent) {
            // currentContent starts null, so the first bind with non-null content always sets the
            // texts.
            if (Intrinsics.areEqual(spoofAlertContent, this.currentContent)) {
                return;
            }
            getBodyView().setText(spoofAlertContent.getBodyText());
            getTitleView().setText(spoofAlertContent.getTitleText());
            getButtonView().setText(spoofAlertContent.getButtonText());
            // Recorded only after all three texts have been set.
            this.currentContent = spoofAlertContent;
        }
    }
}
