package vs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Closed roads on a route; title tells whether the middle destination itself is closed.
 */
public class CloseRoadResponse {

    @SerializedName("middleDestinationClose")
    private boolean title;
    @SerializedName("closedRoad")
    private List<CloseRoadItemResponse> closeRoads = new ArrayList<>();

    public boolean getTitle() {
        return title;
    }

    public List<CloseRoadItemResponse> getCloseRoads() {
        return closeRoads;
    }
}
