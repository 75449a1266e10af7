package org.zenvevex.belrotro.model.uimode.metadata;

import java.util.List;

import routing.RouteSettings;

/**
 * Keeps the caller's list by reference, and the getter returns that same list, so later changes
 * show through both.
 */
public class NavigationRouteSettingsMetaData {

    List<RouteSettings.SettingType> settingTypes;

    public NavigationRouteSettingsMetaData(List<RouteSettings.SettingType> settingTypes) {
        this.settingTypes = settingTypes;
    }

    public List<RouteSettings.SettingType> getSettingTypes() {
        return settingTypes;
    }
}
