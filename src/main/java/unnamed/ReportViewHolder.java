/*
 * Inflates the report card layout and looks up its card, title and two buttons lazily from the
 * root view; each lookup runs once, on first access through a Kotlin Lazy. applyEnabledState
 * restyles all four views for the given flag through ViewStyler, passing paired ReportColors ids,
 * and recolors the primary button's ripple.
 */
package unnamed;

import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import kotlin.Lazy;

public final class ReportViewHolder {
    public final View root;
    public final Lazy cardView;
    public final Lazy titleView;
    public final Lazy primaryButton;
    public final Lazy secondaryButton;

    public ReportViewHolder(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, container only supplies layout params, and the caller must add
        // root to a parent.
        this.root = inflater.inflate(ReportLayouts.reportCard, container, false);
        // The lambdas capture this, and findViewById runs on the first getValue call, after root
        // has been assigned above.
        this.cardView = LazyKt.a(() -> cardView_delegate$lambda$0(this));
        this.titleView = LazyKt.a(() -> titleView_delegate$lambda$1(this));
        this.primaryButton = LazyKt.a(() -> primaryButton_delegate$lambda$2(this));
        this.secondaryButton = LazyKt.a(() -> secondaryButton_delegate$lambda$3(this));
    }

    /**
     * Each delegate casts the found view. A missing id yields null, and a view of another type
     * throws ClassCastException.
     */
    public static final MaterialCardView cardView_delegate$lambda$0(ReportViewHolder this$0) {
        return (MaterialCardView)this$0.root.findViewById(ViewIds.card);
    }

    public static final MaterialButton primaryButton_delegate$lambda$2(ReportViewHolder this$0) {
        return (MaterialButton)this$0.root.findViewById(ViewIds.primaryButton);
    }

    public static final MaterialButton secondaryButton_delegate$lambda$3(ReportViewHolder this$0) {
        return (MaterialButton)this$0.root.findViewById(ViewIds.secondaryButton);
    }

    public static final AppCompatTextView titleView_delegate$lambda$1(ReportViewHolder this$0) {
        return (AppCompatTextView)this$0.root.findViewById(ViewIds.title);
    }

    public final MaterialButton getPrimaryButton() {
        return (MaterialButton)this.primaryButton.getValue();
    }

    public final MaterialButton getSecondaryButton() {
        return (MaterialButton)this.secondaryButton.getValue();
    }

    public final MaterialCardView getCardView() {
        return (MaterialCardView)this.cardView.getValue();
    }

    public final View getRoot() {
        return this.root;
    }

    public final AppCompatTextView getTitleView() {
        return (AppCompatTextView)this.titleView.getValue();
    }

    public final void applyEnabledState(boolean enabled) {
        // Each ViewStyler call receives the flag together with both color ids, leaving the choice
        // between them to ViewStyler.
        ViewStyler.applyColors(this.getTitleView(), enabled, ReportColors.l, ReportColors.d);
        ViewStyler.applyColors(this.getPrimaryButton(), enabled, ReportColors.k, ReportColors.c);
        ViewStyler.applyBackground(this.getPrimaryButton(), enabled, ReportColors.o, ReportColors.g);
        ViewStyler.applyStroke(this.getPrimaryButton(), enabled, ReportColors.n, ReportColors.f);
        // The cast requires the background to be a RippleDrawable or null; any other drawable
        // throws ClassCastException, and null skips the recolor.
        RippleDrawable ripple = (RippleDrawable)this.getPrimaryButton().getBackground();
        if(ripple != null) {
            // The ripple color comes from ReportColors.a whatever the enabled flag is.
            ripple.setColor(ActivityExtensions.getColor(this.root.getContext(), ReportColors.a));
            this.getPrimaryButton().setBackground(ripple);
        }
        ViewStyler.applyColors(this.getSecondaryButton(), enabled, ReportColors.j, ReportColors.b);
        ViewStyler.applyBackground(this.getSecondaryButton(), enabled, ReportColors.n, ReportColors.f);
        ViewStyler.applyBorder(this.getCardView(), enabled, ReportColors.i, ReportColors.h);
    }
}
