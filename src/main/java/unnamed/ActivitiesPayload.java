package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload wrapper for one page of the player's activities.
 */
public class ActivitiesPayload {
    @SerializedName("activityModels")
    private List<MapMarker> activityModels;

    /**
     * @return the activities of the page, or null when the server sent none
     */
    public List<MapMarker> getActivityModels() {
        return activityModels;
    }
}
