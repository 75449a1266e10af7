package vs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a leg, with the keys of a step in the JSON reply. Unlike that reply, the text
 * values here arrive plain, not Base64. Exit, turn index and max speed are null when absent.
 */
public class NavigationStep {

    @SerializedName("b")
    private String bearing;
    @SerializedName("it")
    private boolean ignoreTTS;
    @SerializedName("ds")
    private String distance;
    @SerializedName("m")
    private int modifier;
    @SerializedName("n")
    private String name;
    @SerializedName("pr")
    private String namePrefix;
    @SerializedName("su")
    private String nameSuffix;
    @SerializedName("p")
    private String namePronunciation;
    @SerializedName("t")
    private int type;
    @SerializedName("e")
    private Integer exit;
    @SerializedName("rn")
    private String rotaryName;
    @SerializedName("g")
    private String polyline = "";
    @SerializedName("d")
    private Integer turnIndex;
    @SerializedName("y")
    private String wayType;
    @SerializedName("ms")
    private Integer maxSpeed;
    @SerializedName("rd")
    private int realDistance;
    @SerializedName("du")
    private int duration;
    @SerializedName("lt")
    private int laneThreshold;
    @SerializedName("sls")
    private List<SpeedLimitResponse> speedLimits = new ArrayList<>();

    public String getBearing() {
        return bearing;
    }

    public boolean isIgnoreTTS() {
        return ignoreTTS;
    }

    public String getDistance() {
        return distance;
    }

    public int getModifier() {
        return modifier;
    }

    public String getName() {
        return name;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public String getNamePronunciation() {
        return namePronunciation;
    }

    public int getType() {
        return type;
    }

    public Integer getExit() {
        return exit;
    }

    public String getRotaryName() {
        return rotaryName;
    }

    public String getPolyline() {
        return polyline;
    }

    public Integer getTurnIndex() {
        return turnIndex;
    }

    public String getWayType() {
        return wayType;
    }

    public Integer getMaxSpeed() {
        return maxSpeed;
    }

    public int getRealDistance() {
        return realDistance;
    }

    public int getDuration() {
        return duration;
    }

    public int getLaneThreshold() {
        return laneThreshold;
    }

    public List<SpeedLimitResponse> getSpeedLimits() {
        return speedLimits;
    }
}
