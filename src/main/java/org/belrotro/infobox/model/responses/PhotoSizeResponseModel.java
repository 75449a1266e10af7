package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Pixel size of a photo, read from the "size" key of a photo or item.
 */
public class PhotoSizeResponseModel {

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
