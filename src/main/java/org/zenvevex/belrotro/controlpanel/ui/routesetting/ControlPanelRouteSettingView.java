/*
 * Android view for the route-setting card. It renders three switches and two zone sections from a
 * RouteSettingState and an optional RouteZoneItems, and turns taps on three rows into PanelEvents
 * sent to the PanelController. The host registers the view through accept and sets the controller
 * with setControlPanelViewModel. It then updates the card through render, submitState and
 * setShortcutsVisible. render also attaches the click listeners on its first call, so taps do
 * nothing before the first render. All widgets come from the CardViewHolder2 built in the
 * constructor.
 */
package org.zenvevex.belrotro.controlpanel.ui.routesetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.CardViewHolder2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.LimitZoneInfo;
import unnamed.ObjectsUtil;
import unnamed.PanelController;
import unnamed.PanelEvent;
import unnamed.ControlPanelComponent;
import unnamed.RouteZoneItems;
import unnamed.RouteSettingState;
import unnamed.Theme;
import kotlin.jvm.internal.Intrinsics;

public final class ControlPanelRouteSettingView extends FrameLayout {
    public final CardViewHolder2 binding;
    /**
     * Null until the first setShortcutsVisible call, so that first call always applies its value.
     */
    public Boolean shortcutsVisible;
    /**
     * Guards bindClickListeners so that render attaches the listeners only once, on its first
     * call.
     */
    public boolean listenersAttached;
    public PanelController controlPanelViewModel;

    public ControlPanelRouteSettingView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0.
        // For example, mask 4 from the two-argument constructor keeps the attribute set and uses
        // style 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ControlPanelRouteSettingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        binding = new CardViewHolder2(context, this);
    }

    public ControlPanelRouteSettingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public final void bindClickListeners() {
        // Each listener looks up the controller when tapped, not when bound, so a controller set
        // after binding is still used. It must be set before the first tap.
        binding.getDivider().setOnClickListener(it -> {
            getControlPanelViewModel().dispatch(PanelEvent.PrimaryOptionClicked.INSTANCE);
        });
        binding.getSpacer().setOnClickListener(it -> {
            getControlPanelViewModel().dispatch(PanelEvent.SecondaryOptionClicked.INSTANCE);
        });
        binding.getTertiaryDivider().setOnClickListener(it -> {
            getControlPanelViewModel().dispatch(PanelEvent.TertiaryOptionClicked.INSTANCE);
        });
    }

    public final void accept(ControlPanelComponent controlPanelComponent) {
        controlPanelComponent.setRouteSettingView(this);
    }

    public final void render(RouteSettingState routeSettingState, RouteZoneItems result, boolean commuteFlag) {
        CardViewHolder2 binding = this.binding;
        boolean isPrimaryEnabled = routeSettingState.isPrimaryEnabled();
        // Sets the switch only when its current state differs, so re-rendering an unchanged state
        // leaves each switch untouched. A null checked state counts as different.
        if (!Intrinsics.areEqual(binding.getPrimarySwitch().getCheckedState(), isPrimaryEnabled)) {
            binding.getPrimarySwitch().setChecked(isPrimaryEnabled);
        }
        boolean isSecondaryEnabled = routeSettingState.isSecondaryEnabled();
        if (!Intrinsics.areEqual(binding.getSecondarySwitch().getCheckedState(), isSecondaryEnabled)) {
            binding.getSecondarySwitch().setChecked(isSecondaryEnabled);
        }
        boolean isTertiaryEnabled = routeSettingState.isTertiaryEnabled();
        if (!Intrinsics.areEqual(binding.getTertiarySwitch().getCheckedState(), isTertiaryEnabled)) {
            binding.getTertiarySwitch().setChecked(isTertiaryEnabled);
        }

        if (!listenersAttached) {
            listenersAttached = true;
            this.bindClickListeners();
        }

        binding.getTertiaryLayout().setVisibility(commuteFlag ? View.VISIBLE : View.GONE);

        // A null result hides both zone sections, the same as a result that has no traffic zone or
        // air-pollution zone.
        LimitZoneInfo trafficZone = result != null ? result.getTrafficZone() : null;
        if (trafficZone != null) {
            binding.getPrimaryTitle().setText(trafficZone.getTitle());
            binding.getPrimarySubtitle().setText(trafficZone.getDescription());
            // The subtitle is hidden for a null or empty description, so a zone whose description
            // is "" shows only its title.
            binding.getPrimarySubtitle().setVisibility(trafficZone.getDescription() == null || trafficZone.getDescription().length() == 0 ? View.GONE : View.VISIBLE);
            binding.getContentLayout().setVisibility(View.VISIBLE);
        } else {
            binding.getContentLayout().setVisibility(View.GONE);
        }

        LimitZoneInfo airPollutionZone = result != null ? result.getAirPollutionZone() : null;
        if (airPollutionZone != null) {
            binding.getSecondaryTitle().setText(airPollutionZone.getTitle());
            binding.getSecondarySubtitle().setText(airPollutionZone.getDescription());
            binding.getSecondarySubtitle().setVisibility(airPollutionZone.getDescription() == null || airPollutionZone.getDescription().length() == 0 ? View.GONE : View.VISIBLE);
            binding.getSecondaryLayout().setVisibility(View.VISIBLE);
        } else {
            binding.getSecondaryLayout().setVisibility(View.GONE);
        }

    }

    public final void submitState(boolean loggedInFlag, boolean premiumFlag) {
        Theme theme = new Theme(loggedInFlag, premiumFlag);
        this.binding.applyTheme(theme);
    }

    /**
     * Returns the field as it is, which is null until setControlPanelViewModel has run.
     */
    public final PanelController getControlPanelViewModel() {
        PanelController panelController = controlPanelViewModel;
        if (panelController != null) {
            return panelController;
        }
        return null;
    }

    public final void setShortcutsVisible(boolean visible) {
        // Compares against the boxed field. For example, while the field is null a call with false
        // still hides the subtitle, and a second call with false then changes nothing.
        if (!Intrinsics.areEqual(shortcutsVisible, visible)) {
            shortcutsVisible = visible;
            binding.getTertiarySubtitle().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setControlPanelViewModel(PanelController panelController) {
        controlPanelViewModel = panelController;
    }
}
