/*
 * Inflates a layout that holds a progress button and a plain material button, and recolors both
 * from a ButtonStyle. The two child views are found lazily on first use. applyStyle skips all work
 * when the new style equals the one last applied.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import view.customView.HorizontalProgressButton;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressButtonHolder {
    public final View view;
    public final Lazy progressButton$delegate;
    public final Lazy button$delegate;
    public ButtonStyle style;

    public ProgressButtonHolder(Context context, ViewGroup viewGroup) {
        // When viewGroup is non-null, View.inflate attaches the layout to it and returns that
        // parent, so view and the later lookups cover the whole parent.
        this.view = View.inflate(context, LayoutIds.progressButtonLayout, viewGroup);
        this.progressButton$delegate = LazyFactory.lazy(() -> findProgressButton(this));
        this.button$delegate = LazyFactory.lazy(() -> findButton(this));
    }

    public static MaterialButton findButton(ProgressButtonHolder holder) {
        return (MaterialButton)holder.view.findViewById(ViewIds.button);
    }

    public static HorizontalProgressButton findProgressButton(ProgressButtonHolder holder) {
        return (HorizontalProgressButton)holder.view.findViewById(ViewIds.progressButton);
    }

    public final HorizontalProgressButton getProgressButton() {
        return (HorizontalProgressButton)this.progressButton$delegate.getValue();
    }

    public final MaterialButton getButton() {
        return (MaterialButton)this.button$delegate.getValue();
    }

    /**
     * The first call always applies the style, because style starts out null.
     */
    public final void applyStyle(ButtonStyle newStyle) {
        // Equality uses ButtonStyle's equals, so a different object with equal values also skips
        // the recoloring.
        if (Intrinsics.areEqual(this.style, newStyle)) {
            return;
        }
        this.style = newStyle;
        this.getProgressButton().setCardBackgroundColor(ColorResources.getColor(this.view.getContext(), newStyle.getCardBackgroundColor()));
        this.getProgressButton().setTextColor(ColorResources.getColor(this.view.getContext(), newStyle.getTextColor()));
        this.getProgressButton().setColorFilterIcon(ColorResources.getColor(this.view.getContext(), newStyle.getIconColor()));
        this.getProgressButton().setProgressBarTint(ColorResources.getColor(this.view.getContext(), newStyle.getProgressColor()));
        // The plain button's background, text and stroke colors are set through ButtonColors
        // helpers, while the progress button's colors are resolved here through ColorResources.
        ButtonColors.setBackgroundColor(this.getButton(), newStyle.getButtonBackgroundColor());
        ButtonColors.setTextColor(this.getButton(), newStyle.getButtonTextColor());
        ButtonColors.setStrokeColor(this.getButton(), newStyle.getButtonStrokeColor());
    }
}
