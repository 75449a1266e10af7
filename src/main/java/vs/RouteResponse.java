package vs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One route of a routing reply. A route without a closed road has a null close road.
 */
public class RouteResponse {

    @SerializedName("ds")
    private String distance;
    @SerializedName("du")
    private int duration;
    @SerializedName("bt")
    private String balloonText = "";
    @SerializedName("er")
    private boolean optimal;
    @SerializedName("hasToll")
    private boolean toll;
    @SerializedName("tollCost")
    private double tollCost;
    @SerializedName("wct")
    private boolean crossTrafficZone;
    @SerializedName("wco")
    private boolean crossOddEvenZone;
    @SerializedName("cr")
    private CloseRoadResponse closeRoad;
    @SerializedName("lg")
    private List<LegResponse> legs = new ArrayList<>();

    public String getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getBalloonText() {
        return balloonText;
    }

    public boolean isOptimal() {
        return optimal;
    }

    public boolean isToll() {
        return toll;
    }

    public double getTollCost() {
        return tollCost;
    }

    public boolean isCrossTrafficZone() {
        return crossTrafficZone;
    }

    public boolean isCrossOddEvenZone() {
        return crossOddEvenZone;
    }

    public CloseRoadResponse getCloseRoad() {
        return closeRoad;
    }

    public List<LegResponse> getLegs() {
        return legs;
    }
}
