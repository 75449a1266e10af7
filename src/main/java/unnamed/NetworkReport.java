package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.zenvevex.belrotro.model.ActivityType;

/**
 * A road network error report as the report endpoint takes it: the chosen report items, a
 * description, an optional Base64 picture, the reported point, and when it was sent. The JSON keys
 * are those of the report endpoint.
 */
public class NetworkReport {
    @SerializedName("activityTypes")
    private ArrayList<ActivityType> items = new ArrayList<>();
    @SerializedName("description")
    private String description;
    @SerializedName("picture")
    private String image = "";
    @SerializedName("location")
    private LatLng4 location;
    @SerializedName("timeDifference")
    private long duration;
    @SerializedName("timeSend")
    private long timestamp;

    public ArrayList<ActivityType> getItems() {
        return items;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLocation(LatLng4 location) {
        this.location = location;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
