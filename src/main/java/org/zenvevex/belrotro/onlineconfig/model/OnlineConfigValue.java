package org.zenvevex.belrotro.onlineconfig.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import options.ConfigOptions;

import unnamed.ClaimConfig;
import unnamed.PullConfig;
import unnamed.PullConfigResponse;
import unnamed.SkinConfig;
import unnamed.TtsConfig;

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

    @SerializedName("pullConfig")
    private PullConfigResponse pullConfig;

    @SerializedName("claimConfig")
    private ClaimConfig claimConfig;

    @SerializedName("ttsConfig")
    private TtsConfig ttsConfig;

    @SerializedName("offlineSearchConfig")
    private OfflineSearchConfig offlineSearchConfig;

    @SerializedName("historyNearbyConfig")
    private HistoryNearbyConfig historyNearbyConfig;

    @SerializedName("gpsState")
    private GpsState gpsState;

    @SerializedName("serverConfig")
    private ServerConfig serverConfig;

    /** The kind of location source to use (a LocationSourceType code); null leaves the default. */
    @SerializedName("locationSourceType")
    private Integer locationSourceType;

    /** The navigator's thresholds (off-route and arrival distances, battery saver idle time). */
    @SerializedName("navigatorConfig")
    private ConfigOptions navigatorConfig;

    /** The map skins offered for download. */
    @SerializedName("skins")
    private List<SkinConfig> skins;

    /** How often (seconds) the location engine publishes its sensor position; null leaves the default. */
    @SerializedName("interval")
    private Long interval;

    /** The area where the location engine publishes its sensor position; null leaves it unlimited. */
    @SerializedName("area")
    private AreaConfig area;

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

    /** How often messages are pulled; null when the server sets no interval. */
    public PullConfig getPullConfig() {
        Long interval = pullConfig != null ? pullConfig.getIntervalMilli() : null;
        return interval != null ? new PullConfig(interval) : null;
    }

    /** Whether claiming a place and the business tab are offered. */
    public ClaimConfig getClaimConfig() {
        return claimConfig;
    }

    /** The voices offered for download. */
    public TtsConfig getTtsConfig() {
        return ttsConfig;
    }

    public OfflineSearchConfig getOfflineSearchConfig() {
        return offlineSearchConfig;
    }

    public HistoryNearbyConfig getHistoryNearbyConfig() {
        return historyNearbyConfig;
    }

    public GpsState getGpsState() {
        return gpsState;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    public Integer getLocationSourceType() {
        return locationSourceType;
    }

    /** The navigator's thresholds; null when the config has no such section. */
    public ConfigOptions getNavigatorConfig() {
        return navigatorConfig;
    }

    public Long getInterval() {
        return interval;
    }

    public AreaConfig getArea() {
        return area;
    }

    /** The offered skins; null when the config has no such section (as the empty config). */
    public List<SkinConfig> getSkins() {
        return skins;
    }
}
