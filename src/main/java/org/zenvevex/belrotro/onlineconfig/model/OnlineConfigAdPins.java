package org.zenvevex.belrotro.onlineconfig.model;

import com.google.gson.annotations.SerializedName;

/**
 * Online settings for seen ad pins: how long a seen pin stays cached, the zoom and distance window
 * in which a pin counts as seen, how long it must stay in view, and how often the seen pins are
 * sent. Gson fills it.
 */
public class OnlineConfigAdPins {
    @SerializedName("cacheMaxAgeTimeInSecond")
    private int cacheMaxAgeTimeInSecond;

    @SerializedName("minZoom")
    private float minZoom;

    @SerializedName("maxZoom")
    private float maxZoom;

    @SerializedName("minDist")
    private float minDist;

    @SerializedName("maxDist")
    private float maxDist;

    @SerializedName("processTimeInMillis")
    private int processTimeInMillis;

    @SerializedName("syncIntervalInMillis")
    private long syncIntervalInMillis;

    /**
     * The config used before the online one arrives: every window is empty, so no pin counts as
     * seen until the server sets them.
     */
    public static OnlineConfigAdPins createDefault() {
        return new OnlineConfigAdPins();
    }

    public int getCacheMaxAgeTimeInSecond() {
        return cacheMaxAgeTimeInSecond;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMinDist() {
        return minDist;
    }

    public float getMaxDist() {
        return maxDist;
    }

    public int getProcessTimeInMillis() {
        return processTimeInMillis;
    }

    public long getSyncIntervalInMillis() {
        return syncIntervalInMillis;
    }
}
