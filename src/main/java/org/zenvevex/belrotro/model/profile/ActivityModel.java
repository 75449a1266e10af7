package org.zenvevex.belrotro.model.profile;

import bi.c_2;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityModel {
    @c_2("title")
    private String title;
    @c_2("pointHashedId")
    private String pointHashedId;
    @c_2("x")
    private Double x;
    @c_2("y")
    private Double y;
    @c_2("subTitle")
    private String subTitle;
    @c_2("details")
    private LinkedHashMap<String, String> details;
    @c_2("icon")
    private String icon;
    /**
     * These defaults stay unless something assigns the fields: zoom 18, and empty strings for the
     * hub URI and info-box handler.
     */
    @c_2("zoomLevel")
    private int zoom = 18;
    @c_2("hubUri")
    private String mHubUri = "";
    @c_2("infoBoxHandler")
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
     * Returns the stored details map itself, in insertion order, or null if it was never set.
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
