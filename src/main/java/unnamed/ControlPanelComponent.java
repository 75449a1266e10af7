/*
 * Declares a control panel component contract. Callers hand it a model, a listener, a callback and
 * five sub-views through setters, and read back a PanelController through getState. The nested
 * Factory builds an instance from a ControlPanelDependencies bundle.
 */
package unnamed;

import org.zenvevex.belrotro.controlpanel.ui.bottomview.ControlPanelBottomView;
import org.zenvevex.belrotro.controlpanel.ui.dynamicroute.ControlPanelDynamicRouteView;
import org.zenvevex.belrotro.controlpanel.ui.headerview.ControlPanelHeaderView;
import org.zenvevex.belrotro.controlpanel.ui.routesetting.ControlPanelRouteSettingView;
import org.zenvevex.belrotro.controlpanel.ui.shortcuts.ControlPanelShortcutsView;

public interface ControlPanelComponent {
    void setModel(SoundSettingBottomSheet model);

    void setListener(ControlPanelView listener);

    PanelController getState();
    void setDynamicRouteView(ControlPanelDynamicRouteView dynamicRouteView);
    void setHeaderView(ControlPanelHeaderView headerView);
    void setBottomView(ControlPanelBottomView bottomView);
    void setRouteSettingView(ControlPanelRouteSettingView routeSettingView);
    void setShortcutsView(ControlPanelShortcutsView shortcutsView);
    void setCallback(ControlPanelViewManager callback);

    /**
     * Instances come from this factory, so the setters act on a component that already exists.
     */
    interface Factory {
        ControlPanelComponent create(ControlPanelDependencies dependencies);
    }

}
