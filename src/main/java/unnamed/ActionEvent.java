/*
 * Holds one action record with a hashed id, an action name and id, a position and a source. Gson
 * writes each field under the JSON key in its annotation, so the position travels as lat and lng
 * and the id as actionID. Only the constructor sets the fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ActionEvent {

    @SerializedName("hashedId")
    private String hashedId;
    @SerializedName("action")
    private String action;
    @SerializedName("actionID")
    private Integer actionId;
    @SerializedName("lng")
    private double longitude;
    @SerializedName("lat")
    private double latitude;
    @SerializedName("source")
    private int source;

    public ActionEvent(final String mHashedId, final String mAction, final Integer mActionId, final double mLongitude, final double mLatitude, final int mSource) {
        this.hashedId = mHashedId;
        this.action = mAction;
        this.actionId = mActionId;
        this.longitude = mLongitude;
        this.latitude = mLatitude;
        this.source = mSource;
    }
}
