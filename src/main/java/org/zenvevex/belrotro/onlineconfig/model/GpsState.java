package org.zenvevex.belrotro.onlineconfig.model;

import com.google.gson.annotations.SerializedName;

/**
 * The online config's GPS section: whether the map uses the device's GPS. Gson fills it; an
 * absent flag reads as false.
 */
public class GpsState {
    @SerializedName("enabled")
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
