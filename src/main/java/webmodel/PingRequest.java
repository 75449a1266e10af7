package webmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.offline.model.database.entities.OfflineMap;

import unnamed.GoogleAdsId;
import unnamed.PingPayload;

/**
 * The body of the ping: who the device is, what it runs and where it was. The advertising id is
 * left out when the device has none.
 */
public class PingRequest {
    @SerializedName("androidId")
    private final String androidId;

    @SerializedName("isDriver")
    private final boolean isDriver;

    @SerializedName("isBaladInstalled")
    private final boolean isBaladInstalled;

    @SerializedName("isWazeInstalled")
    private final boolean isWazeInstalled;

    @SerializedName("lat")
    private final double lat;

    @SerializedName("lng")
    private final double lng;

    @SerializedName("versionCode")
    private final int versionCode;

    @SerializedName("notificationId")
    private final String notificationId;

    @SerializedName("adId")
    private final String adId;

    @SerializedName("isLimitAdTrackingEnabled")
    private final boolean isLimitAdTrackingEnabled;

    /**
     * The ids of the offline maps stored on the device.
     */
    @SerializedName("offlineMaps")
    private final List<Long> offlineMaps = new ArrayList<>();

    public PingRequest(PingPayload payload) {
        androidId = payload.getAndroidId();
        isDriver = payload.isDriver();
        isBaladInstalled = payload.isBaladInstalled();
        isWazeInstalled = payload.isWazeInstalled();
        lat = payload.getLastLocation().getLat();
        lng = payload.getLastLocation().getLng();
        versionCode = payload.getVersionCode();
        notificationId = payload.getNotificationId();
        GoogleAdsId googleAdsId = payload.getGoogleAdsIdResult();
        adId = googleAdsId != null ? googleAdsId.getAdId() : null;
        isLimitAdTrackingEnabled = googleAdsId == null || googleAdsId.isLimitAdTrackingEnabled();
        for (OfflineMap offlineMap : payload.getOfflineMaps()) {
            offlineMaps.add(offlineMap.getMapId());
        }
    }
}
