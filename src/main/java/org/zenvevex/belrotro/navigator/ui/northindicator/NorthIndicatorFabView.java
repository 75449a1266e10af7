/*
 * A FrameLayout that shows a north indicator, delegating the drawing to a NorthIndicatorViewHolder
 * built over this view. updateState applies a state in a fixed order: visibility, then the
 * indicator's rotation, then the skin with animations allowed or not. A state that is not visible
 * uses GONE, so the view takes no layout space.
 */
package org.zenvevex.belrotro.navigator.ui.northindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.NorthIndicatorViewHolder;
import unnamed.SkinInfo;

public final class NorthIndicatorFabView extends FrameLayout {
    public final NorthIndicatorViewHolder indicator;

    public NorthIndicatorFabView(Context context, AttributeSet attributeSet) {
        // Passes mask 4 so the style argument becomes 0 while the given attribute set is kept.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public NorthIndicatorFabView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Built after super so the holder receives a fully constructed parent view.
        this.indicator = new NorthIndicatorViewHolder(context, this);
    }

    // Bit 2 of the mask drops the attribute set, bit 4 the default style
    public NorthIndicatorFabView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void updateState(
            NorthIndicatorState state,
            boolean allowAnimations,
            SkinInfo skinInfo
    ) {
        setVisibility(state.isVisible() ? View.VISIBLE : View.GONE);

        indicator.getIndicatorView().setRotation(state.getRotation());
        indicator.applySkin(allowAnimations, skinInfo);
    }
}
