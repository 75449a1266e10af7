package org.zenvevex.belrotro.explore.domain.model.logger;

import com.google.gson.annotations.SerializedName;

public class Flow {
    @SerializedName("source")
    public String source;

    @SerializedName("screen")
    public Screen screen;

    /**
     * Creates a level-1 screen only if none exists. Otherwise it returns the existing one
     * unchanged.
     */
    public Screen renewScreen() {
        if (screen == null)
            screen = new Screen(1);
        return screen;
    }
}
