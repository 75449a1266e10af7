/*
 * Mutable set of fields describing a push message: display text and images, a command string,
 * flags for notification and silent delivery, a history id, a zone and version targeting. Most
 * setters return this for chaining. isValidVersionCode checks the constant 70650 against the
 * optional version range and exclusion list.
 */
package org.zenvevex.belrotro.sync.util;

import android.util.Pair;

import java.util.List;

import org.zenvevex.belrotro.model.Zone;

public class PushMetadata {
    /**
     * Same key as the boolean extra that PushIntentProvider puts on every intent it builds.
     */
    public static final String IS_NOTIF_KEY = "isnotif";
    public static final String PUSH_BANNER = "PUSH_BANNER";
    public static final String PUSH_CLEAR_USER_CACHE = "PUSH_CLEAR_USER_CACHE";
    public static final String PUSH_LOGGER = "PUSH_LOGGER";
    public static final String PUSH_SIBIL = "PUSH_SIBIL";
    private String body;
    private String cmd;
    private List<Integer> excludedVersions;
    private boolean expandableImage;
    private Long historyId;
    private String icon;
    private String image;
    private boolean notification;
    private boolean silentPush;
    private String title;
    /**
     * In isValidVersionCode, first is the lowest and second the highest accepted value, both
     * inclusive.
     */
    private Pair<Integer, Integer> versionRange;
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

    public boolean isValidVersionCode() {
        Pair<Integer, Integer> pair = this.versionRange;
        // The exclusion result is computed first but returned only after the range check passes; a
        // null list excludes nothing.
        boolean flag = this.excludedVersions == null || !this.excludedVersions.contains(70650);
        // Example: range (70000, 70650) passes because the bounds are inclusive, while (70700,
        // 71000) returns false because 70650 < 70700; a null range skips this test. With
        // excludedVersions [70650], the result is false even when the range passes.
        if (pair != null && (70650 < ((Integer) pair.first).intValue() || 70650 > ((Integer) pair.second).intValue())) {
            return false;
        }
        return flag;
    }

    public PushMetadata setBody(String body) {
        this.body = body;
        return this;
    }

    public PushMetadata setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    /**
     * Unlike most setters here, it returns void, so it cannot be chained.
     */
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
