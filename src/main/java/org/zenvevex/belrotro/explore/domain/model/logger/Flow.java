package org.zenvevex.belrotro.explore.domain.model.logger;

import com.google.gson.annotations.SerializedName;

public class Flow {
    @SerializedName("source")
    public String source;

    @SerializedName("screen")
    public Screen screen;

    /**
     * Replaces the screen with a new level-1 one, so each screen session starts its own log.
     */
    public Screen renewScreen() {
        screen = new Screen(1);
        return screen;
    }
}
