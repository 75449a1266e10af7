package org.zenvevex.belrotro.radioPlayer.model;

import com.google.gson.annotations.SerializedName;

/**
 * The cover image the search service found for the playing song.
 */
public class SongCoverResponse {
    @SerializedName("imageUrl")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
