/*
 * Gson-mapped description of a map point: title, subtitle, icon, x/y position, zoom level,
 * pointHashedId, hubUri, infoBoxHandler and an ordered detail map. There are no setters, so the
 * values come from the JSON keys named in the annotations and are only read through getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapMarker {
    @SerializedName("title")
    private String title;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("icon")
    private String icon;
    /**
     * Boxed Double, so positionX and positionY stay null when the JSON lacks them.
     */
    @SerializedName("x")
    private Double positionX;
    @SerializedName("y")
    private Double positionY;
    /**
     * Field initializers cover absent keys: zoomLevel defaults to 18, and hubUri and
     * infoBoxHandler default to empty strings.
     */
    @SerializedName("zoomLevel")
    private int zoomLevel = 18;
    @SerializedName("pointHashedId")
    private String pointHashedId;
    @SerializedName("hubUri")
    private String hubUri = "";
    @SerializedName("infoBoxHandler")
    private String infoBoxHandler = "";

    /**
     * LinkedHashMap keeps the JSON key order; getDetails returns this same map typed as Map, or
     * null when the key was absent.
     */
    @SerializedName("details")
    private LinkedHashMap<String, String> details;


    public String getHubUri() {
        return hubUri;
    }

    public String getIcon() {
        return icon;
    }

    public String getInfoBoxHandler() {
        return infoBoxHandler;
    }

    public Map<String, String> getDetails() {
        return details;
    }

    public String getPointHashedId() {
        return pointHashedId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public Double getPositionX() {
        return positionX;
    }

    public Double getPositionY() {
        return positionY;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }
}
