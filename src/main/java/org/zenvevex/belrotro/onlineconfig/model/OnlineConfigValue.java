package org.zenvevex.belrotro.onlineconfig.model;

import com.google.gson.annotations.SerializedName;

/**
 * The online config as the app keeps it: fetched from the online-config service, cached by
 * OnlineConfigRepository and read by the screens. Gson fills it; an absent section stays null.
 */
public class OnlineConfigValue {
    @SerializedName("historyFilterConfig")
    private HistoryFilterConfig historyFilterConfig;

    @SerializedName("adPins")
    private OnlineConfigAdPins adPins;

    @SerializedName("spoofDetectionEnabled")
    private boolean spoofDetectionEnabled;

    public HistoryFilterConfig getHistoryFilterConfig() {
        return historyFilterConfig;
    }

    public OnlineConfigAdPins getAdPins() {
        return adPins;
    }

    /** False when the server leaves the flag out, so spoofing is only acted on when enabled. */
    public boolean isSpoofDetectionEnabled() {
        return spoofDetectionEnabled;
    }
}
