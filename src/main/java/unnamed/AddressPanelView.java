/*
 * Slides and fades an address card in and out, driven by a UI state passed to bind, and forwards
 * card taps to a view model. bind updates the icon only when its resource changes, then calls
 * showView or hideView. Those two methods share the showAnimator and hideAnimator fields, where a
 * non-null value means that animation is running. A repeated call is therefore ignored, and an
 * opposite call cancels the running animation first. The view model must be set, for example
 * through setAddressPanelViewModel, before the card is tapped.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AddressPanelView extends FrameLayout {
    /**
     * Length in milliseconds of both the show and the hide animation.
     */
    private static final long ANIMATION_DURATION = 300L;

    public PanelViewModel addressPanelViewModel;
    public final ViewHolder viewHolder;
    /**
     * Starts at 0, so a first state whose icon resource is also 0 leaves the icon untouched.
     */
    public Integer lastIconRes = 0;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;

    public AddressPanelView(Context context) {
        super(context);
        viewHolder = new ViewHolder(context, this);
        bindClickListener();
    }

    public final void hideView(View cardView) {
        // Cancelling an AnimatorSet runs its end listener, which clears showAnimator; the hide
        // below then restarts the card explicitly from translation 0 and alpha 1.
        if (showAnimator != null) showAnimator.cancel();
        
        // Non-null means a hide is already running; returning keeps one hide at a time.
        if (hideAnimator != null) return;
        if (cardView.getVisibility() != VISIBLE) return;
        // Negative so the card moves up by its full height, e.g. a 120 px card ends at
        // translationY -120.
        final float translationY = -1f * cardView.getHeight();

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(cardView, "translationY", 0f, translationY);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(cardView, "alpha", 1f, 0f);
        animatorSet.playTogether(translateAnim, fadeAnim);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only at the end so the card stays visible while it slides; clearing
                // the field lets later hides run.
                cardView.setVisibility(GONE);
                hideAnimator = null;
            }
        });
        animatorSet.start();
        hideAnimator = animatorSet;
    }

    public final void showView(View cardView) {
        // The cancelled hide's end listener sets the card GONE and clears hideAnimator, so the
        // checks below pass and the card is shown again from its hidden position.
        if (hideAnimator != null) hideAnimator.cancel();
        if (showAnimator != null) return;
        if (cardView.getVisibility() == VISIBLE) return;
        // Made visible before the slide starts; if the card has not been laid out yet its height
        // is 0 and only the fade shows.
        cardView.setVisibility(VISIBLE);

        final float translationY = -1f * cardView.getHeight(); // 위로 이동시켜 가려진 상태를 만들기 위해 음수 사용

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(cardView, "translationY", translationY, 0f);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(cardView, "alpha", 0f, 1f);

        animatorSet.playTogether(translateAnim, fadeAnim);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showAnimator = null;
            }
        });
        animatorSet.start();
        showAnimator = animatorSet;
    }

    public final void bind(AddressPanelUiState addressPanelUiState) {
        Integer iconRes = addressPanelUiState.getAddressPanelStateData().getIconRes();
        // Intrinsics.areEqual compares null-safely, so switching between null and a resource also
        // counts as a change.
        if (!Intrinsics.areEqual(lastIconRes, iconRes)) {
            viewHolder.getIconView().setImageResource(iconRes != null ? iconRes : 0);
            lastIconRes = iconRes;
        }
        if (addressPanelUiState.canShowAddressPanel()) {
            showView(viewHolder.getCardView());
        } else {
            hideView(viewHolder.getCardView());
        }
    }

    public final void accept(AddressPanelInjectorContract addressPanelInjectorContract) {
        addressPanelInjectorContract.inject(this);
    }

    public final void bindClickListener() {
        // The view model is read at click time, not when the listener is set, so it can be
        // assigned after construction.
        viewHolder.getCardView().setOnClickListener(v ->
                getAddressPanelViewModel().onAction(AddressPanelAction.PanelClicked.INSTANCE)
        );
    }

    public final PanelViewModel getAddressPanelViewModel() {
        return addressPanelViewModel;
    }

    public final void setAddressPanelViewModel(PanelViewModel addressPanelViewModel) {
        this.addressPanelViewModel = addressPanelViewModel;
    }

    public static final class ViewHolder {
        /**
         * Because a parent is passed to View.inflate, the layout is attached to it and the
         * returned view is the parent itself, so the lookups search this panel.
         */
        public final View rootView;
        public final Lazy<MaterialCardView> cardView;
        public final Lazy<ImageView> iconView;

        public ViewHolder(Context context, ViewGroup parentView) {
            rootView = View.inflate(context, Layouts.addressPanel, parentView);
            // Each lookup runs on first access and its result is reused afterwards.
            cardView = LazyKt.lazy(this::findCardView);
            iconView = LazyKt.lazy(this::findIconView);
        }

        private MaterialCardView findCardView() {
            return rootView.findViewById(ViewIds.addressPanelCard);
        }

        private ImageView findIconView() {
            return rootView.findViewById(ViewIds.addressPanelIcon);
        }

        public MaterialCardView getCardView() {
            return (MaterialCardView) cardView.getValue();
        }

        public ImageView getIconView() {
            return (ImageView) iconView.getValue();
        }
    }
}
