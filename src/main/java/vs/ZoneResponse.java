package vs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A restricted zone the routes meet; type is the name of a ZoneType constant.
 */
public class ZoneResponse implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("enable")
    private boolean enable;
    @SerializedName("title")
    private String title;
    @SerializedName("timeText")
    private String timeText;

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getTitle() {
        return title;
    }

    public String getTimeText() {
        return timeText;
    }
}
