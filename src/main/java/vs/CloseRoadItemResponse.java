package vs;

import com.google.gson.annotations.SerializedName;

/**
 * One closed stretch: its names, reason, and first and last step indices and positions.
 */
public class CloseRoadItemResponse {

    @SerializedName("shortName")
    private String shortName;
    @SerializedName("longName")
    private String longName;
    @SerializedName("firstClosedRoadIndex")
    private int firstIndex;
    @SerializedName("lastClosedRoadIndex")
    private int lastIndex;
    @SerializedName("reason")
    private String reason;
    @SerializedName("firstClosedRoadLocation")
    private Position firstPosition;
    @SerializedName("lastClosedRoadLocation")
    private Position lastPosition;

    public String getShortName() {
        return shortName;
    }

    public String getLongName() {
        return longName;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public String getReason() {
        return reason;
    }

    public Position getFirstPosition() {
        return firstPosition;
    }

    public Position getLastPosition() {
        return lastPosition;
    }

    /**
     * A latitude and longitude in degrees.
     */
    public static class Position {

        @SerializedName("lat")
        private double latitude;
        @SerializedName("lng")
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
