package vs;

import com.google.gson.annotations.SerializedName;

/**
 * Auto re-navigate block: the message, the summary and the change of arrival time.
 */
public class ReNavigateResponse {

    @SerializedName("message")
    private String distance;
    @SerializedName("summary")
    private String duration;
    @SerializedName("etaChange")
    private int reason;

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public int getReason() {
        return reason;
    }
}
