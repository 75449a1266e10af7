/*
 * Android view for the shortcuts row. Each of its three buttons sends its own PanelEvent to the
 * PanelController set through setControlPanelViewModel, and submitState rebinds the row from a
 * ShortcutsState built from two flags. Unlike the route-setting view, it binds its listeners in
 * the constructor, so they exist from creation, but the controller still has to be set before a
 * tap. accept registers the view with a ControlPanelComponent.
 */
package org.zenvevex.belrotro.controlpanel.ui.shortcuts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ControlPanelComponent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.PanelController;
import unnamed.PanelEvent;
import unnamed.ShortcutsState;
import unnamed.ShortcutsViewHolder;

public final class ControlPanelShortcutsView extends FrameLayout {
    public final ShortcutsViewHolder binding;
    public PanelController controlPanelViewModel;

    public ControlPanelShortcutsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ControlPanelShortcutsView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces the attribute set with null and bit 4 replaces the style with 0,
        // so the two-argument constructor ends at style 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ControlPanelShortcutsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        binding = new ShortcutsViewHolder(context, this);
        bindClickListeners();
    }

    public final void bindClickListeners() {
        // Each listener reads the controller at tap time through getControlPanelViewModel, which
        // returns the field unchanged and is null before setControlPanelViewModel runs.
        binding.getFirstButton().setOnClickListener(it -> {
            getControlPanelViewModel().dispatch(PanelEvent.FirstShortcutClicked.INSTANCE);
        });
        binding.getSecondButton().setOnClickListener(it -> {
            getControlPanelViewModel().dispatch(PanelEvent.SecondShortcutClicked.INSTANCE);
        });
        binding.getThirdButton().setOnClickListener(it -> {
            getControlPanelViewModel().dispatch(PanelEvent.ThirdShortcutClicked.INSTANCE);
        });
    }

    public final void accept(ControlPanelComponent controlPanelComponent) {
        controlPanelComponent.setShortcutsView(this);
    }

    public final void submitState(boolean loggedInFlag, boolean premiumFlag) {
        ShortcutsState shortcutsState = new ShortcutsState(loggedInFlag, premiumFlag);
        binding.bind(shortcutsState);
    }

    public final PanelController getControlPanelViewModel() {
        PanelController controlPanelViewModel = this.controlPanelViewModel;
        if (controlPanelViewModel != null) {
            return controlPanelViewModel;
        }
        return null;
    }

    public final void setControlPanelViewModel(PanelController panelController) {
        controlPanelViewModel = panelController;
    }
}
