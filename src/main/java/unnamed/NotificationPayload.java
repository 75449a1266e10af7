package unnamed;

import android.util.Pair;

import java.util.List;

/**
 * Represents a notification payload with display properties and version constraints.
 */
public class NotificationPayload {

    @JsonName("title")
    private String title;           // Title of the notification

    @JsonName("body")
    private String body;            // Body text of the notification

    @JsonName("zone")
    private BoundingBox zone;

    @JsonName("historyId")
    private Long historyId;

    @JsonName("notification")
    private boolean notification;

    @JsonName("silentPush")
    private boolean silentPush;

    @JsonName("expandableImage")
    private boolean expandableImage;

    @JsonName("image")
    private String image;

    @JsonName("icon")
    private String icon;

    @JsonName("cmd")
    private String cmd;

    @JsonName("excludedVersions")
    private List<Integer> excludedVersions;

    @JsonName("versionRange")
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
