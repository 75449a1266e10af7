/*
 * Holds one inflated item card and recolours its views from an ItemColorScheme. The constructor
 * inflates the layout and wraps each child lookup in a lambda given to LazyFactory.of, and the
 * typed getters cast whatever getValue returns. bind resolves each colour in the scheme against
 * AppContext.appContext and applies it to the action button, progress bar, title, subtitle and
 * both cards. Binding an equal scheme again does nothing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder9 {

    public final View itemView;

    public final ReadableState innerCard;
    public final ReadableState outerCard;
    public final ReadableState titleText;
    public final ReadableState actionButton;
    public final ReadableState progressBar;
    public final ReadableState subtitleText;

    public ItemColorScheme model;

    public ItemViewHolder9(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller adds
        // itemView itself.
        itemView = inflater.inflate(LayoutIds.itemCard, parent, false);
        // Each find method runs only when LazyFactory invokes its lambda, not during construction.
        innerCard = LazyFactory.of(() -> findInnerCard(this));
        outerCard = LazyFactory.of(() -> findOuterCard(this));
        titleText = LazyFactory.of(() -> findTitle(this));
        actionButton = LazyFactory.of(() -> findActionButton(this));
        progressBar = LazyFactory.of(() -> findProgressBar(this));
        subtitleText = LazyFactory.of(() -> findSubtitle(this));
    }

    public final MaterialButton getActionButton() {
        return (MaterialButton) actionButton.getValue();
    }

    public final MaterialCardView getInnerCard() {
        return (MaterialCardView) innerCard.getValue();
    }

    public final MaterialCardView getOuterCard() {
        return (MaterialCardView) outerCard.getValue();
    }

    public final ContentLoadingProgressBar getProgressBar() {
        return (ContentLoadingProgressBar) progressBar.getValue();
    }

    public static MaterialCardView findInnerCard(ItemViewHolder9 holder) {
        return holder.itemView.findViewById(ViewIds.innerCard);
    }

    public static MaterialCardView findOuterCard(ItemViewHolder9 holder) {
        return holder.itemView.findViewById(ViewIds.outerCard);
    }

    public static ContentLoadingProgressBar findProgressBar(ItemViewHolder9 holder) {
        return holder.itemView.findViewById(ViewIds.progressBar);
    }

    public final View getItemView() {
        return itemView;
    }

    public final TextView getSubtitle() {
        return (TextView) subtitleText.getValue();
    }

    public final AppCompatTextView getTitle() {
        return (AppCompatTextView) titleText.getValue();
    }

    public static AppCompatTextView findTitle(ItemViewHolder9 holder) {
        return holder.itemView.findViewById(ViewIds.title);
    }

    public static MaterialButton findActionButton(ItemViewHolder9 holder) {
        return holder.itemView.findViewById(ViewIds.actionButton);
    }

    public static TextView findSubtitle(ItemViewHolder9 holder) {
        return holder.itemView.findViewById(ViewIds.subtitle);
    }

    public final void bind(ItemColorScheme model) {
        // Intrinsics.areEqual is a null-safe equals, so the scheme's own equals decides whether a
        // rebind is skipped.
        if (Intrinsics.areEqual(this.model, model))
            return;
        // The model is stored before the ripple check, so a scheme that reaches Failures.fail is
        // still recorded, and binding it again returns early.
        this.model = model;

        ColorStateList rippleColor = ColorResolver.resolveColorStateList(AppContext.appContext, model.getRippleColor());
        if (rippleColor != null) {
            int progressBarColor = ColorResolver.resolveColor(AppContext.appContext, model.getProgressColor());
            int titleColor = ColorResolver.resolveColor(AppContext.appContext, model.getTitleColor());
            // Despite its name, this value tints the title's compound drawables, not the subtitle.
            int subtitleColor = ColorResolver.resolveColor(AppContext.appContext, model.getTitleDrawableTint());
            int buttonTextColor = ColorResolver.resolveColor(AppContext.appContext, model.getButtonTextColor());
            int buttonBackgroundColor = ColorResolver.resolveColor(AppContext.appContext, model.getButtonBackgroundColor());
            // This one colour feeds both the button stroke and the outer card background.
            int progressStrokeColor = ColorResolver.resolveColor(AppContext.appContext, model.getStrokeColor());
            int actionTextColor = ColorResolver.resolveColor(AppContext.appContext, model.getSubtitleTextColor());
            int innerCard = ColorResolver.resolveColor(AppContext.appContext, model.getInnerCardColor());

            // The layout must give the action button a RippleDrawable background, or this cast
            // throws ClassCastException; only its ripple colour changes before it is set back.
            RippleDrawable rippleBackground = (RippleDrawable) getActionButton().getBackground();
            rippleBackground.setColor(rippleColor);
            getActionButton().setBackground(rippleBackground);

            DrawableTints.setTint(getProgressBar().getProgressDrawable(), progressBarColor);
            getTitle().setTextColor(titleColor);
            ViewTinter.setDrawableTintList(getTitle(), ColorStateList.valueOf(subtitleColor));
            getActionButton().setTextColor(buttonTextColor);
            getActionButton().setBackgroundTintList(ColorStateList.valueOf(buttonBackgroundColor));
            getActionButton().setStrokeColor(ColorStateList.valueOf(progressStrokeColor));
            getSubtitle().setTextColor(actionTextColor);
            getOuterCard().setCardBackgroundColor(progressStrokeColor);
            getInnerCard().setCardBackgroundColor(innerCard);
        } else {
            Failures.fail("Negative background color is null");
        }
    }
}
