package org.belrotro.infobox.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Describes one infobox interaction event for logging: which place, what action, an optional
 * action id, the coordinates and whether it came from the brief or the expanded infobox. Gson's
 * SerializedName fixes the JSON keys. The ACTION_ constants are the action strings, and the
 * SOURCE_ constants are the values for the source field.
 */
public class InfoboxEventLogRequestModel {

    public static final String ACTION_ROUTE_BRIEF = "ROUTE_BRIEF";

    public static final String ACTION_ROUTE_EXPANDED = "ROUTE_EXPANDED";

    public static final String ACTION_GENERAL_AD_INTERACTION = "GENERAL_AD_INTERACTION";

    public static final String ACTION_NAVIGATE_BRIEF = "NAVIGATE_BRIEF";

    public static final String ACTION_NAVIGATE_EXPANDED = "NAVIGATE_EXPANDED";

    public static final String ACTION_CALL_EXPANDED = "CALL_EXPANDED";

    public static final String ACTION_EXPANDED_SEEN = "EXPANDED_SEEN";


    /**
     * Value for source when the event comes from the brief infobox; SOURCE_EXPAND_INFOBOX is used
     * for the expanded one.
     */
    public static final int SOURCE_BRIEF_INFOBOX = 1;

    public static final int SOURCE_EXPAND_INFOBOX = 2;


    @SerializedName("hashedId")
    private String hashedId;

    @SerializedName("action")
    private String action;

    /**
     * Nullable, so an event can be logged without an action id.
     */
    @SerializedName("actionID")
    private Integer actionID;

    /**
     * lng and lat have no accessors and are set only through the constructor.
     */
    @SerializedName("lng")
    private double lng;

    @SerializedName("lat")
    private double lat;

    @SerializedName("source")
    private int source;


    /**
     * Longitude comes before latitude in the parameter list.
     */
    public InfoboxEventLogRequestModel(String hashedId,String action,  Integer actionID, double lng,double lat, int source) {
        this.hashedId = hashedId;
        this.action = action;
        this.actionID = actionID;
        this.lng = lng;
        this.lat = lat;
        this.source = source;
    }


    public String getAction() {
        return action;
    }

    public Integer getActionID() {
        return actionID;
    }

    public String getHashedId() {
        return hashedId;
    }

    public int getSource() {
        return source;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public void setHashedId(String hashedId) {
        this.hashedId = hashedId;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
