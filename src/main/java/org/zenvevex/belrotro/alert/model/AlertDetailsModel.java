/*
 * Holds what an alert panel shows: name, text, button type, auto-hide flag, background color, icon
 * URL and optional route setting types, on top of the ids from AlertModel.
 */
package org.zenvevex.belrotro.alert.model;

import android.graphics.Color;

import java.util.ArrayList;

import org.belrotro.routing.state.base.fragment.RouteSettingFragment;

public class AlertDetailsModel extends AlertModel {

    private String mAlertName;
    private String mText;
    private int mButtonType;
    private boolean mAutoHide;
    private int mBackColor;
    private String mPanelIconUrl;
    private ArrayList<RouteSettingFragment.RouteSettingType> settingTypes;

    /**
     * Background defaults to white and settingTypes stays null, so getSettingTypes must be treated
     * as nullable.
     */
    public AlertDetailsModel(long id, long clusterId, String alertName, String text, int buttonType
            , boolean autoHide, String panelIconUrl) {
        super(id, clusterId);
        mAlertName = alertName;
        mText = text;
        mButtonType = buttonType;
        mAutoHide = autoHide;
        mBackColor = Color.WHITE;
        mPanelIconUrl = panelIconUrl;
    }

    /**
     * Stores the given color and the list reference as passed, with no copy.
     */
    public AlertDetailsModel(long id, long clusterId, String alertName, String text, int buttonType
            , boolean autoHide, int backcolor, ArrayList<RouteSettingFragment.RouteSettingType> settingTypes, String panelIconUrl) {
        super(id, clusterId);
        mAlertName = alertName;
        mText = text;
        mButtonType = buttonType;
        mAutoHide = autoHide;
        mBackColor = backcolor;
        this.settingTypes = settingTypes;
        mPanelIconUrl = panelIconUrl;
    }

    public String getAlertName() {
        return mAlertName;
    }

    public int getBackColor() {
        return mBackColor;
    }

    public int getButtonType() {
        return mButtonType;
    }

    public String getPanelIconUrl() {
        return mPanelIconUrl;
    }

    public ArrayList<RouteSettingFragment.RouteSettingType> getSettingTypes() {
        return settingTypes;
    }

    public String getText() {
        return mText;
    }

    public boolean isAutoHide() {
        return mAutoHide;
    }

    /**
     * After construction, the background color is the only detail field that can change.
     */
    public void setBackColor(int defaultBackColor) {
        this.mBackColor = defaultBackColor;
    }
}
