package unnamed;

import android.util.Pair;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a notification payload with display properties and version constraints.
 */
public class NotificationPayload {

    @SerializedName("title")
    private String title;           // Title of the notification

    @SerializedName("body")
    private String body;            // Body text of the notification

    @SerializedName("zone")
    private BoundingBox zone;

    @SerializedName("historyId")
    private Long historyId;

    @SerializedName("notification")
    private boolean notification;

    @SerializedName("silentPush")
    private boolean silentPush;

    @SerializedName("expandableImage")
    private boolean expandableImage;

    @SerializedName("image")
    private String image;

    @SerializedName("icon")
    private String icon;

    @SerializedName("cmd")
    private String cmd;

    @SerializedName("excludedVersions")
    private List<Integer> excludedVersions;

    @SerializedName("versionRange")
    private Pair<Integer, Integer> versionRange;

    public boolean isExpandableImage() {
        return expandableImage;
    }

    public Long getHistoryId() {
        return historyId;
    }

    public String getBody() {
        return body;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNotification() {
        return notification;
    }

    public boolean isSilentPush() {
        return silentPush;
    }

    public BoundingBox getZone() {
        return zone;
    }

    public String getCmd() {
        return cmd;
    }


    /**
     * Determines whether version 70813 is allowed to receive this notification
     * based on excluded versions and allowed version range.
     *
     * @return true if the version is allowed to receive the notification
     */
    public boolean isVersionAllowed() {
        // True when the list is missing or does not contain the version. A null list excludes
        // nothing.
        boolean notAnyVersion = (excludedVersions == null
                || !excludedVersions.contains(70813));
        // Both bounds are inclusive: (70000, 70813) lets the version pass, (70814, 80000) blocks
        // it. A null range allows every version. A null bound inside the pair throws
        // NullPointerException when unboxed.
        return notAnyVersion
                && !(versionRange != null
                && (70813 < versionRange.first
                || 70813 > versionRange.second));
    }

}
