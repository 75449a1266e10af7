/*
 * Holds one marker record filled by Gson, with each field bound to its JSON key through
 * SerializedName. Getters cover the id, code, centre coordinates, angle and cd. The other private
 * fields have no accessor in this class.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class MapMarkerData {

    @SerializedName("ID")
    private long id;

    @SerializedName("Code")
    private int code;

    @SerializedName("CenterY")
    private double centerY;

    /**
     * CenterX and CenterY are separate keys; the order in which the fields are declared does not
     * affect Gson's mapping.
     */
    @SerializedName("CenterX")
    private double centerX;

    @SerializedName("TStamp")
    private String tStamp;

    @SerializedName("Angle")
    private double angle;

    @SerializedName("Distance")
    private double distance;

    @SerializedName("cd")
    private String cd;

    @SerializedName("Altitude")
    private double altitude;

    @SerializedName("StrokeDashValue")
    private double strokeDashValue;

    @SerializedName("GUID")
    private String guid;

    public double getAngle() {
        return angle;
    }

    public String getCd() { return cd; }

    public double getCenterX() {
        return centerX;
    }

    public double getCenterY() {
        return centerY;
    }

    public int getCode() {
        return code;
    }

    public long getId() {
        return id;
    }
}
