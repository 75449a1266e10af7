/*
 * Base payload for a location-info response, filled by Gson from the JSON keys named in each
 * @SerializedName. The type string tags which kind of hub the payload is. Subclasses such as
 * BusStationModel fix it through the constructor with a HubType constant. The mini map and type
 * have setters, so either can be replaced after parsing.
 */
package org.zenvevex.belrotro.locationInfo.model.response;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.infobox.model.MiniMap;

public class Data {

    @SerializedName("type")
    public String mType;
    @SerializedName("miniMap")
    public MiniMap mMiniMap;
    @SerializedName("action")
    public POI.Action mAction;
    @SerializedName("reverse")
    public Reverse mReverse;

    @SerializedName("briefDescription")
    public String mBriefDescription;

    @SerializedName("expandedDescription")
    public String mExpandedDescription;

    public Data(String type) {
        mType = type;
    }


    public POI.Action getAction() {
        return mAction;
    }

    public String getBriefDescription() {
        return mBriefDescription;
    }

    public String getExpandedDescription() {
        return mExpandedDescription;
    }

    public MiniMap getMiniMap() {
        return mMiniMap;
    }

    public Reverse getReverse() {
        return mReverse;
    }

    public String getType() {
        return mType;
    }

    public void setMiniMap(MiniMap miniMap) {
        mMiniMap = miniMap;
    }

    public void setType(String type) {
        mType = type;
    }
}
