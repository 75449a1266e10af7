/*
 * Carries the fields an intent parser extracted, plus free-form string extras; both positions are
 * stored already projected.
 */
package org.belrotro.utils.intent.model;

import com.rallevia.core.MapPos;

import java.util.HashMap;
import java.util.Map;

import org.belrotro.utils.GeneralConfig;

public class ParseIntentResponse {
    private String mLabel;
    private MapPos mLocation;
    private MapPos mSecondLocation;
    private String mAddress;
    /**
     * -1 marks a zoom no parser has set; decode sets it from the zoom character, a value from 0 to
     * 63.
     */
    private double mZoom = -1;
    private String mPoiId;
    private Map<String,String> mExtra = new HashMap<>();

    /**
     * A repeated key replaces the earlier value; getExtra returns null for a key never added.
     */
    public void addExtra(String key, String value){
        mExtra.put(key, value);
    }

    public String getAddress() {
        return mAddress;
    }

    public String getExtra(String key){
        return mExtra.get(key);
    }

    public String getLabel() {
        return mLabel;
    }

    public MapPos getLocation() {
        return mLocation;
    }

    public String getPoiId() {
        return mPoiId;
    }

    public MapPos getSecondLocation() {
        return mSecondLocation;
    }

    public double getZoom() {
        return mZoom;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public void setLocation(double lat, double lng) {
        // MapPos takes longitude first, so the arguments are swapped here; the stored value is
        // what the base projection's fromWgs84 returns, not the raw degrees passed in.
        mLocation = GeneralConfig.getBaseProjection().fromWgs84(new MapPos(lng, lat));
    }

    public void setPoiId(String mPoiId) {
        this.mPoiId = mPoiId;
    }

    public void setSecondLocation(double lat, double lng) {
        mSecondLocation = GeneralConfig.getBaseProjection().fromWgs84(new MapPos(lng, lat));
    }

    public void setZoom(double zoom) {
        mZoom = zoom;
    }
}
