package vs;

import com.google.gson.annotations.SerializedName;

/**
 * A speed limit that holds from the given point index of a step.
 */
public class SpeedLimitResponse {

    @SerializedName("i")
    private int index;
    @SerializedName("v")
    private int value;

    public int getIndex() {
        return index;
    }

    public int getValue() {
        return value;
    }
}
