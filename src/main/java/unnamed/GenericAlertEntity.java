/*
 * Holds an alert record as an immutable set of values that Gson can map from JSON. Each field
 * carries a SerializedName key identical to its own name. equals and hashCode cover the same 22
 * fields in the same declaration order, so objects that compare equal also hash equal. The
 * no-argument constructor routes through the mask constructor with every bit set, so every field
 * takes its zero, false or null default.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/**
 * Implements Serializable, so every field must stay of a serializable type for Java serialization
 * of this object to succeed.
 */
public final class GenericAlertEntity implements Serializable {
    /**
     * The JSON keys are fixed by these annotation strings, so a Java field can be renamed without
     * changing the wire format as long as its annotation string is left as it is.
     */
    @SerializedName("id")
    private final long id;
    @SerializedName("type")
    private final String type;
    @SerializedName("zoom")
    private final int zoom;
    /**
     * x and y are doubles compared with Double.compare in equals, so NaN matches NaN, while 0.0
     * and -0.0 count as different.
     */
    @SerializedName("x")
    private final double x;
    @SerializedName("y")
    private final double y;
    @SerializedName("message")
    private final String message;
    /**
     * toString labels this value as isTts, and the same is-prefix is used for the other boolean
     * fields; the JSON keys keep the plain names.
     */
    @SerializedName("tts")
    private final boolean tts;
    @SerializedName("name")
    private final String name;
    @SerializedName("secondsBefore")
    private final int secondsBefore;
    @SerializedName("distanceAfter")
    private final int distanceAfter;
    @SerializedName("snapDistance")
    private final int snapDistance;
    @SerializedName("showOnMap")
    private final boolean showOnMap;
    @SerializedName("verify")
    private final boolean verify;
    @SerializedName("showPanel")
    private final boolean showPanel;
    @SerializedName("panelIconUrl")
    private final String panelIconUrl;
    @SerializedName("mapIconUrl")
    private final String mapIconUrl;
    @SerializedName("backgroundColor")
    private final int backgroundColor;
    @SerializedName("groupId")
    private final int groupId;
    @SerializedName("lineNumber")
    private final int lineNumber;
    @SerializedName("noImage")
    private final String noImage;
    @SerializedName("autoFeedback")
    private final boolean autoFeedback;
    @SerializedName("sectionId")
    private final int sectionId;

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getDistanceAfter() {
        return distanceAfter;
    }

    public final int getGroupId() {
        return groupId;
    }

    public final long getId() {
        return id;
    }


    public final int getLineNumber() {
        return lineNumber;
    }

    /**
     * Fields are checked one by one in declaration order, and the first mismatch returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instanceof test is false for null, so equals(null) returns false without any field
        // being read.
        if (!(other instanceof GenericAlertEntity)) {
            return false;
        }
        GenericAlertEntity genericAlertEntity = (GenericAlertEntity) other;
        if (this.id != genericAlertEntity.id) {
            return false;
        }
        // Intrinsics.areEqual is null-tolerant: two null strings compare equal, and a null string
        // never equals a non-null one.
        if (!Intrinsics.areEqual(this.type, genericAlertEntity.type)) {
            return false;
        }
        if (this.zoom != genericAlertEntity.zoom) {
            return false;
        }
        // Double.compare is used instead of == so that the result agrees with Double.hashCode in
        // hashCode, including for NaN and for the two signs of zero.
        if (Double.compare(this.x, genericAlertEntity.x) != 0) {
            return false;
        }
        if (Double.compare(this.y, genericAlertEntity.y) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, genericAlertEntity.message)) {
            return false;
        }
        if (this.tts != genericAlertEntity.tts) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, genericAlertEntity.name)) {
            return false;
        }
        if (this.secondsBefore != genericAlertEntity.secondsBefore) {
            return false;
        }
        if (this.distanceAfter != genericAlertEntity.distanceAfter) {
            return false;
        }
        if (this.snapDistance != genericAlertEntity.snapDistance) {
            return false;
        }
        if (this.showOnMap != genericAlertEntity.showOnMap) {
            return false;
        }
        if (this.verify != genericAlertEntity.verify) {
            return false;
        }
        if (this.showPanel != genericAlertEntity.showPanel) {
            return false;
        }
        if (!Intrinsics.areEqual(this.panelIconUrl, genericAlertEntity.panelIconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mapIconUrl, genericAlertEntity.mapIconUrl)) {
            return false;
        }
        if (this.backgroundColor != genericAlertEntity.backgroundColor) {
            return false;
        }
        if (this.groupId != genericAlertEntity.groupId) {
            return false;
        }
        if (this.lineNumber != genericAlertEntity.lineNumber) {
            return false;
        }
        if (!Intrinsics.areEqual(this.noImage, genericAlertEntity.noImage)) {
            return false;
        }
        if (this.autoFeedback != genericAlertEntity.autoFeedback) {
            return false;
        }
        return this.sectionId == genericAlertEntity.sectionId;
    }

    public final String getMapIconUrl() {
        return this.mapIconUrl;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Uses the usual 31-multiplier polynomial over the fields, in the same order as equals; int
     * overflow simply wraps around.
     */
    public int hashCode() {
        int result = Long.hashCode(this.id);
        // A null string adds 0. Boolean.hashCode adds 1231 for true and 1237 for false, so even a
        // false flag changes the hash. Double.hashCode(0.0) is 0, while -0.0 hashes differently.
        int result2 = ((((((((((((((((((result * 31 + (this.type == null ? 0 : this.type.hashCode())) * 31 + this.zoom) * 31 + Double.hashCode(this.x)) * 31 + Double.hashCode(this.y)) * 31 + (this.message == null ? 0 : this.message.hashCode())) * 31 + Boolean.hashCode(this.tts)) * 31 + (this.name == null ? 0 : this.name.hashCode())) * 31 + this.secondsBefore) * 31 + this.distanceAfter) * 31 + this.snapDistance) * 31 + Boolean.hashCode(this.showOnMap)) * 31 + Boolean.hashCode(this.verify)) * 31 + Boolean.hashCode(this.showPanel)) * 31 + (this.panelIconUrl == null ? 0 : this.panelIconUrl.hashCode())) * 31 + (this.mapIconUrl == null ? 0 : this.mapIconUrl.hashCode())) * 31 + this.backgroundColor) * 31 + this.groupId) * 31 + this.lineNumber) * 31;
        // Finishes the chain with noImage, autoFeedback and sectionId; result2 has already been
        // multiplied by 31 for the noImage term.
        String noImage = this.noImage;
        return ((((result2 + (noImage != null ? noImage.hashCode() : 0)) * 31) + Boolean.hashCode(this.autoFeedback)) * 31) + this.sectionId;
    }

    public final String getNoImage() {
        return this.noImage;
    }

    public final String getPanelIconUrl() {
        return this.panelIconUrl;
    }

    public final int getSecondsBefore() {
        return this.secondsBefore;
    }

    public final int getSectionId() {
        return this.sectionId;
    }

    public final int getSnapDistance() {
        return this.snapDistance;
    }

    public final String getType() {
        return this.type;
    }

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }

    public final int getZoom() {
        return this.zoom;
    }

    public final boolean getAutoFeedback() {
        return this.autoFeedback;
    }

    public final boolean isShowOnMap() {
        return this.showOnMap;
    }

    public final boolean isShowPanel() {
        return this.showPanel;
    }

    /**
     * Prints every field, including the coordinates and URLs, so the output should not be logged
     * where those values must stay private.
     */
    public String toString() {
        return "GenericAlertEntity(id=" + this.id + ", type=" + this.type + ", zoom=" + this.zoom + ", x=" + this.x + ", y=" + this.y + ", message=" + this.message + ", isTts=" + this.tts + ", name=" + this.name + ", secondsBefore=" + this.secondsBefore + ", distanceAfter=" + this.distanceAfter + ", snapDistance=" + this.snapDistance + ", isShowOnMap=" + this.showOnMap + ", isVerify=" + this.verify + ", isShowPanel=" + this.showPanel + ", panelIconUrl=" + this.panelIconUrl + ", mapIconUrl=" + this.mapIconUrl + ", backgroundColor=" + this.backgroundColor + ", groupId=" + this.groupId + ", lineNumber=" + this.lineNumber + ", noImage=" + this.noImage + ", isAutoFeedback=" + this.autoFeedback + ", sectionId=" + this.sectionId + ")";
    }

    public final boolean isTts() {
        return this.tts;
    }

    public final boolean isVerify() {
        return this.verify;
    }

    /**
     * Stores every argument exactly as given, with no null checks or range checks.
     */
    public GenericAlertEntity(long id, String type, int zoom, double x, double y, String message, boolean tts, String name, int secondsBefore, int distanceAfter, int snapDistance, boolean showOnMap, boolean verify, boolean showPanel, String panelIconUrl, String mapIconUrl, int backgroundColor, int groupId, int lineNumber, String noImage, boolean autoFeedback, int sectionId) {
        this.id = id;
        this.type = type;
        this.zoom = zoom;
        this.x = x;
        this.y = y;
        this.message = message;
        this.tts = tts;
        this.name = name;
        this.secondsBefore = secondsBefore;
        this.distanceAfter = distanceAfter;
        this.snapDistance = snapDistance;
        this.showOnMap = showOnMap;
        this.verify = verify;
        this.showPanel = showPanel;
        this.panelIconUrl = panelIconUrl;
        this.mapIconUrl = mapIconUrl;
        this.backgroundColor = backgroundColor;
        this.groupId = groupId;
        this.lineNumber = lineNumber;
        this.noImage = noImage;
        this.autoFeedback = autoFeedback;
        this.sectionId = sectionId;
    }

    /**
     * 4194303 is 2^22 - 1, so all 22 mask bits are set and every argument is replaced by its
     * default; the zeros passed here are overridden anyway. If Gson builds the object through this
     * constructor, keys missing from the JSON keep these defaults.
     */
    public GenericAlertEntity() {
        this(0L, null, 0, 0.0, 0.0, null, false, null, 0, 0, 0, false, false, false, null, null, 0, 0, 0, null, false, 0, 4194303, null);
    }

    /**
     * Bit n of mask, from 1 up to 2097152, replaces the nth argument with its default. Example: mask
     * 0 keeps every argument, while mask 3 resets only id and type. The y test is written the
     * other way round but has the same effect. marker is never read.
     */
    public GenericAlertEntity(long id, String type, int zoom, double x, double y, String message, boolean tts, String name, int secondsBefore, int distanceAfter, int snapDistance, boolean showOnMap, boolean verify, boolean showPanel, String panelIconUrl, String mapIconUrl, int backgroundColor, int groupId, int lineNumber, String noImage, boolean autoFeedback, int sectionId, int mask, DefaultConstructorMarker marker) {
        // The highest bit tested is 2097152, so mask bits above it have no effect. Example: mask
        // 16 resets only y to 0.0 and leaves x as passed.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? 0 : zoom, (mask & 8) != 0 ? 0.0d : x, (mask & 16) == 0 ? y : 0.0d, (mask & 32) != 0 ? null : message, (mask & 64) != 0 ? false : tts, (mask & 128) != 0 ? null : name, (mask & 256) != 0 ? 0 : secondsBefore, (mask & 512) != 0 ? 0 : distanceAfter, (mask & 1024) != 0 ? 0 : snapDistance, (mask & 2048) != 0 ? false : showOnMap, (mask & 4096) != 0 ? false : verify, (mask & 8192) != 0 ? false : showPanel, (mask & 16384) != 0 ? null : panelIconUrl, (32768 & mask) != 0 ? null : mapIconUrl, (65536 & mask) != 0 ? 0 : backgroundColor, (131072 & mask) != 0 ? 0 : groupId, (mask & 262144) != 0 ? 0 : lineNumber, (524288 & mask) != 0 ? null : noImage, (1048576 & mask) != 0 ? false : autoFeedback, (mask & 2097152) != 0 ? 0 : sectionId);
    }
}
