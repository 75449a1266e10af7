package org.zenvevex.belrotro.radioPlayer.model;

import com.google.gson.annotations.SerializedName;

/**
 * What is playing now, as the player screen shows it: station, track and artist names, the cover
 * image and its background color (0 when none). Beep Tunes streams are marked, since the screen
 * shows them without the radio name.
 */
public class Metadata {
    @SerializedName("stationName")
    private String stationName;
    @SerializedName("trackName")
    private String trackName;
    @SerializedName("artistName")
    private String artistName;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("color")
    private int color;
    @SerializedName("beepTunes")
    private boolean beepTunes;

    public Metadata(String stationName, String trackName, String artistName, String imageUrl, int color, boolean beepTunes) {
        this.stationName = stationName;
        this.trackName = trackName;
        this.artistName = artistName;
        this.imageUrl = imageUrl;
        this.color = color;
        this.beepTunes = beepTunes;
    }

    public String getStationName() {
        return stationName;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getColor() {
        return color;
    }

    public boolean isBeepTunes() {
        return beepTunes;
    }
}
