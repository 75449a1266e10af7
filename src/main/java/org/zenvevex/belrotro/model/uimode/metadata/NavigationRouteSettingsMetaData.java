/*
 * Holds the route setting types passed in and returns that same list, not a copy; the field is
 * package-private, so same-package code can replace it.
 */
package org.zenvevex.belrotro.model.uimode.metadata;

import java.util.List;

import org.belrotro.routing.state.base.fragment.RouteSettingFragment;

public class NavigationRouteSettingsMetaData {

    List<RouteSettingFragment.RouteSettingType> settingTypes;

    public NavigationRouteSettingsMetaData(List<RouteSettingFragment.RouteSettingType> settingTypes) {
        this.settingTypes = settingTypes;
    }

    public List<RouteSettingFragment.RouteSettingType> getSettingTypes() {
        return settingTypes;
    }
}
