/*
 * Alert model with a message, a summary, an ETA change and a list of route setting types; its id
 * and cluster id are always -1, matching LOCAL_ALERT_START_NAVIGATION_NO_SETTING_ROUTE.
 */
package org.zenvevex.belrotro.alert.model;

import java.util.ArrayList;

import org.belrotro.routing.state.base.fragment.RouteSettingFragment;

public class NoSettingRouteAlertModel extends AlertModel {
    private final String message;
    private final String summary;
    private final int etaChange;
    /**
     * Keeps the caller's list reference, so later changes to that list also show through
     * getSettingTypes.
     */
    private final ArrayList<RouteSettingFragment.RouteSettingType> settingTypes;

    public NoSettingRouteAlertModel(String message, String summary, int etaChange
            , ArrayList<RouteSettingFragment.RouteSettingType> settingTypes) {
        super(-1, -1);
        this.message = message;
        this.summary = summary;
        this.etaChange = etaChange;
        this.settingTypes = settingTypes;
    }

    public int getEtaChange() {
        return etaChange;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<RouteSettingFragment.RouteSettingType> getSettingTypes() {
        return settingTypes;
    }

    public String getSummary() {
        return summary;
    }

}
