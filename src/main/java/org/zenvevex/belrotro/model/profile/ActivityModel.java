/*
 * Gson-mapped record of one activity entry, each field bound by its SerializedName key and exposed
 * through read-only getters. Coordinates are boxed Doubles, so they stay null when the JSON lacks
 * them.
 */
package org.zenvevex.belrotro.model.profile;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityModel {
    @SerializedName("title")
    private String title;
    @SerializedName("pointHashedId")
    private String pointHashedId;
    @SerializedName("x")
    private Double x;
    @SerializedName("y")
    private Double y;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("details")
    private LinkedHashMap<String, String> details;
    @SerializedName("icon")
    private String icon;
    /**
     * Field initializers act as defaults: Gson builds the object through the implicit no-arg
     * constructor, so a missing zoomLevel stays 18 and a missing hubUri or infoBoxHandler stays an
     * empty string.
     */
    @SerializedName("zoomLevel")
    private int zoom = 18;
    @SerializedName("hubUri")
    private String mHubUri = "";
    @SerializedName("infoBoxHandler")
    private String mInfoBoxHandler = "";

    public String getHubUri() {
        return mHubUri;
    }

    public String getIcon() {
        return icon;
    }

    public String getInfoBoxHandler() {
        return mInfoBoxHandler;
    }

    /**
     * Returns the deserialized LinkedHashMap itself, which keeps the JSON key order; null when
     * details is absent.
     */
    public Map<String, String> getMap() {
        return details;
    }

    public String getPointHashId() {
        return pointHashedId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public int getZoom() {
        return zoom;
    }
}
