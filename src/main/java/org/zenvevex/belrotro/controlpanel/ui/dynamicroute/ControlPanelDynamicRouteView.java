/*
 * Renders the dynamic-route card of the control panel. `render` syncs the switch with the route
 * state, attaches the divider click handler on its first call and shows or hides the card from the
 * route info. A divider tap dispatches `DynamicRouteClicked` to the `PanelController`, which
 * reaches the view through `accept` with a `ControlPanelComponent` or through
 * `setControlPanelViewModel`. The controller must be in place before the first tap.
 */
package org.zenvevex.belrotro.controlpanel.ui.dynamicroute;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.CardItemViewHolder;
import unnamed.ControlPanelComponent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DrawableIds;
import unnamed.DynamicRouteInfo;
import unnamed.DynamicRouteState;
import unnamed.DynamicRouteToggles;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;
import unnamed.ObjectsUtil;
import unnamed.PanelController;
import unnamed.PanelEvent;
import unnamed.Stubs;
import kotlin.jvm.internal.Intrinsics;

public final class ControlPanelDynamicRouteView extends FrameLayout {
    public final CardItemViewHolder binding;
    /**
     * Stays false until the first `render`, which binds the click handler exactly once and then
     * sets this.
     */
    public boolean listenersBound;
    /**
     * Set through component injection or the setter; `onDividerClicked` calls `dispatch` on it
     * directly.
     */
    public PanelController controlPanelViewModel;

    public ControlPanelDynamicRouteView(Context context, AttributeSet attributeSet) {
        // Mask 4 asks for the default defStyleAttr, 0, while bit 2 stays clear so the given
        // attributeSet is kept.
        this(context, attributeSet, 0, 4, null);
    }

    public ControlPanelDynamicRouteView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.binding = new CardItemViewHolder(context, this);
    }

    // Kotlin default-argument constructor: the mask bits select which arguments take their defaults.
    public ControlPanelDynamicRouteView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Worked example: mask 4 gives (4 & 2) == 0, which keeps attributeSet, and (4 & 4) != 0,
        // which replaces defStyleAttr with 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void bindClicks() {
        this.binding.getDividerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ControlPanelDynamicRouteView.onDividerClicked(ControlPanelDynamicRouteView.this, view);
            }
        });
    }

    /**
     * Static so the anonymous listener can forward to it; each tap sends the single
     * `DynamicRouteClicked` instance.
     */
    public static final void onDividerClicked(ControlPanelDynamicRouteView routeView, View clickedView) {
        PanelController controlPanelViewModel = routeView.getControlPanelViewModel();
        controlPanelViewModel.dispatch(PanelEvent.DynamicRouteClicked.INSTANCE);
    }

    public final void render(DynamicRouteState state, DynamicRouteInfo info) {
        CardItemViewHolder cardItemViewHolder = this.binding;
        // `setChecked` is called only when the switch differs from the state, so repeated renders
        // of the same state leave the switch alone.
        if (cardItemViewHolder.getSwitchView().isChecked() != state.isEnabled()) {
            cardItemViewHolder.getSwitchView().setChecked(state.isEnabled());
        }
        if (!this.listenersBound) {
            this.listenersBound = true;
            bindClicks();
        }
        if (Intrinsics.areEqual(info, DynamicRouteInfo.Hidden.INSTANCE)) {
            // 8 is View.GONE: a Hidden info removes the card from layout. The Visible branch shows
            // the card again and fills title, subtitle and icon.
            setVisibility(8);
        } else if (info instanceof DynamicRouteInfo.Visible) {
            setVisibility(View.VISIBLE);
            DynamicRouteInfo.Visible visibleInfo = (DynamicRouteInfo.Visible) info;
            cardItemViewHolder.getTitleView().setText(visibleInfo.getTitle());
            cardItemViewHolder.getSubtitleView().setText(visibleInfo.getSubtitle());
            // The placeholder drawable shows until the icon URL finishes loading into the icon
            // view.
            ImageLoader.get().setUrl(visibleInfo.getIcon()).setPlaceholder(DrawableIds.iconPlaceholder).loadInto(getContext(), cardItemViewHolder.getIconView());
        } else {
            Stubs.fail();
        }
    }

    /**
     * Wraps both flags in one `DynamicRouteToggles` and hands it to the binding.
     */
    public final void setToggles(boolean v, boolean isMerged) {
        this.binding.bind(new DynamicRouteToggles(v, isMerged));
    }

    /**
     * The component injects its dependencies into this view, such as the controller used for
     * clicks.
     */
    public final void accept(ControlPanelComponent controlPanelComponent) {
        controlPanelComponent.injectDynamicRouteView(this);
    }

    public final PanelController getControlPanelViewModel() {
        PanelController panelController = this.controlPanelViewModel;
        if (panelController != null) {
            return panelController;
        }
        return null;
    }

    public final void setControlPanelViewModel(PanelController panelController) {
        this.controlPanelViewModel = panelController;
    }
}
