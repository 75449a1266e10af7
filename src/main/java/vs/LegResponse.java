package vs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One leg of a route: its summary, real distance and duration, steps and the map nodes it
 * passes.
 */
public class LegResponse {

    @SerializedName("s")
    private String summary;
    @SerializedName("rd")
    private int realDistance;
    @SerializedName("du")
    private int duration;
    @SerializedName("st")
    private List<NavigationStep> steps = new ArrayList<>();
    @SerializedName("a")
    private List<NodeResponse> nodes = new ArrayList<>();

    public String getSummary() {
        return summary;
    }

    public int getRealDistance() {
        return realDistance;
    }

    public int getDuration() {
        return duration;
    }

    public List<NavigationStep> getSteps() {
        return steps;
    }

    public List<NodeResponse> getNodes() {
        return nodes;
    }
}
