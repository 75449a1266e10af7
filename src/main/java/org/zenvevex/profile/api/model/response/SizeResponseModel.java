package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The pixel size of a photo, so the grid can keep its aspect ratio before the image loads.
 */
public class SizeResponseModel {
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
