package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one Gson-mapped enabled flag for the closed-road feature; its getter is named isEnable.
 */
public class ClosedRoad {

    @SerializedName("enabled")
    private boolean enabled;

    public ClosedRoad(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnable() {
        return enabled;
    }
}
