package org.zenvevex.belrotro.onlineconfig.model;

import com.google.gson.annotations.SerializedName;

/**
 * One dynamic map layer from the online config: a raster tile URL, or a vector one whose style
 * (named by type) is downloaded from styleUrl. Gson fills it; absent flags read as false.
 */
public class DynamicTile {
    @SerializedName("type")
    private String type;

    @SerializedName("tileUrl")
    private String tileUrl;

    @SerializedName("styleUrl")
    private String styleUrl;

    @SerializedName("isVector")
    private boolean isVector;

    @SerializedName("opacity")
    private float opacity = 1f;

    @SerializedName("visibleByDefault")
    private boolean visibleByDefault;

    @SerializedName("rememberVisibility")
    private boolean visibilityRemembered;

    /** The name and icon the layer sheet lists it under. */
    @SerializedName("title")
    private String title;

    @SerializedName("iconUrl")
    private String iconUrl;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** Style name inside the downloaded style package, also the name of its cached file. */
    public String getType() {
        return type;
    }

    public String getTileUrl() {
        return tileUrl;
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public boolean isVector() {
        return isVector;
    }

    public float getOpacity() {
        return opacity;
    }

    public boolean isVisibleByDefault() {
        return visibleByDefault;
    }

    /** Whether the user's last on/off choice for this layer is kept across starts. */
    public boolean isVisibilityRemembered() {
        return visibilityRemembered;
    }
}
