/*
 * Carries a push's control fields, filled by Gson from the metadata string by field name.
 * FcmService uses the version check to accept the push, the zone to decide on a location check and
 * the cmd to pick a command. The remaining flags and texts shape the notification. Every setter
 * except setHistoryId returns the instance for chaining.
 */
package org.zenvevex.belrotro.pushNotification;

import android.util.Pair;

import java.util.List;

import org.zenvevex.belrotro.model.Zone;

public class PushMetadata {
    public static final String IS_NOTIF_KEY = "isnotif";
    public static final String PUSH_BANNER = "PUSH_BANNER";
    public static final String PUSH_CLEAR_USER_CACHE = "PUSH_CLEAR_USER_CACHE";
    /**
     * Matched against cmd in FcmService, where it selects the log upload.
     */
    public static final String PUSH_LOGGER = "PUSH_LOGGER";
    public static final String PUSH_SIBIL = "PUSH_SIBIL";
    private String body;
    private String cmd;
    /**
     * Versions listed here are rejected even when they fall inside versionRange, since this list
     * is checked first.
     */
    private List<Integer> excludedVersions;
    private boolean expandableImage;
    /**
     * Copied into the notification Intent as history_id and sent with the response report.
     */
    private Long historyId;
    private String icon;
    private String image;
    /**
     * Must be true for handlePush to post a notification.
     */
    private boolean notification;
    /**
     * Picks the low-importance channel and, on older versions, low priority with no sound.
     */
    private boolean silentPush;
    private String title;
    private Pair<Integer, Integer> versionRange;
    /**
     * When set, the push is delivered only if the device's location lies inside it.
     */
    private Zone zone;

    public String getBody() {
        return this.body;
    }

    public String getCmd() {
        return this.cmd;
    }

    public Long getHistoryId() {
        return this.historyId;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getImage() {
        return this.image;
    }

    public String getTitle() {
        return this.title;
    }

    public Zone getZone() {
        return this.zone;
    }

    public boolean isExpandableImage() {
        return this.expandableImage;
    }

    public boolean isNotification() {
        return this.notification;
    }

    public boolean isSilentPush() {
        return this.silentPush;
    }

    // 70813 is this build's version code, the one the ping and the online config report
    public boolean isValidVersionCode() {
        List<Integer> excludedVersions = this.excludedVersions;
        if (excludedVersions != null && excludedVersions.contains(70813)) {
            return false;
        }
        Pair<Integer, Integer> pair = this.versionRange;
        // Both bounds are inclusive, so a range of 70000 to 70813 accepts and 70814 to 80000
        // rejects. A null list or range sets no limit.
        if (pair != null && (70813 < ((Integer) pair.first).intValue() || 70813 > ((Integer) this.versionRange.second).intValue())) {
            return false;
        }
        return true;
    }

    public PushMetadata setBody(String body) {
        this.body = body;
        return this;
    }

    public PushMetadata setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    public void setHistoryId(Long historyId) {
        this.historyId = historyId;
    }

    public PushMetadata setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public PushMetadata setImage(String image) {
        this.image = image;
        return this;
    }

    public PushMetadata setNotification(boolean notification) {
        this.notification = notification;
        return this;
    }

    public PushMetadata setSilentPush(boolean silentPush) {
        this.silentPush = silentPush;
        return this;
    }

    public PushMetadata setTitle(String title) {
        this.title = title;
        return this;
    }

    public PushMetadata setZone(Zone zone) {
        this.zone = zone;
        return this;
    }
}
