/*
 * Alert record read by Gson, with each field filled from the JSON key named in its SerializedName.
 * A snapped map position and the distances to the line start and end are set later through
 * setters. Position lookups go through getSnappedMapPos, which falls back to a new MapPos built
 * from x and y until a snapped position exists. @Keep and the explicit key names keep the JSON
 * mapping intact when the class is shrunk.
 */
package org.zenvevex.belrotro.alert.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.rallevia.core.MapPos;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class GenericAlert implements Serializable {
    @SerializedName("secondsBefore")
    private int secondsBefore;
    @SerializedName("distanceAfter")
    private int distanceAfter;
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    /**
     * Expected to hold an AlertShowType string; the marker annotation does not reject other
     * values.
     */
    @SerializedName("type")
    @AlertShowType.AlertShowTypeList
    private String type;
    @SerializedName("zoom")
    @AlertZoom.AlertZoomList
    private int zoom;
    /**
     * Raw coordinates from JSON; getOriginalMapPos builds the unsnapped position from x and y.
     */
    @SerializedName("x")
    private double x;
    @SerializedName("y")
    private double y;
    @SerializedName("showOnMap")
    private boolean showOnMap;
    @SerializedName("verify")
    private boolean verify;
    @SerializedName("showPanel")
    private boolean showPanel;
    @SerializedName("panelIconUrl")
    private String panelIconUrl;
    @SerializedName("mapIconUrl")
    private String mapIconUrl;
    /**
     * sectionId, lineNumber and snapDistance come from JSON but also have setters, so later
     * processing can overwrite them.
     */
    @SerializedName("sectionId")
    private int sectionId;
    @SerializedName("lineNumber")
    private int lineNumber;
    @SerializedName("backgroundColor")
    private int backgroundColor;
    @SerializedName("snapDistance")
    private int snapDistance;
    @SerializedName("message")
    private String message;
    @SerializedName("tts")
    private boolean tts;
    @SerializedName("autoFeedback")
    private boolean autoFeedback;
    @SerializedName("groupId")
    private int groupId;
    @SerializedName("noImage")
    private String noImage;

    /**
     * Not mapped by SerializedName; null means the alert is not snapped, which isSnapped and
     * getSnappedMapPos rely on.
     */
    private MapPos snappedMapPos;
    /**
     * Distances along the route line, set through their setters and 0.0 until then.
     */
    private double mDistanceToLineStart;
    private double mDistanceToLineEnd;

    public boolean isAutoFeedback() {
        return autoFeedback;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getDistanceAfter() {
        return distanceAfter;
    }

    public double getDistanceToLineEnd() {
        return mDistanceToLineEnd;
    }

    public double getDistanceToLineStart() {
        return mDistanceToLineStart;
    }

    public int getGroupId() {
        return groupId;
    }

    public long getId() {
        return id;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getMapIconUrl() {
        return mapIconUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getNoImage() {
        return noImage;
    }

    /**
     * Builds a new MapPos on each call, so changes from setX or setY show up and each caller gets
     * its own object.
     */
    public MapPos getOriginalMapPos() {
        return new MapPos(getX(), getY());
    }

    public String getPanelIconUrl() {
        return panelIconUrl;
    }

    public int getSecondsBefore() {
        return secondsBefore;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSnapDistance() {
        return snapDistance;
    }

    /**
     * Example: before any snap, this returns the same coordinates as getOriginalMapPos; after
     * setSnappedMapPos(3.0, 4.0), it returns that stored MapPos(3.0, 4.0) instead.
     */
    public MapPos getSnappedMapPos() {
        if (isSnapped()) {
            return snappedMapPos;
        }
        return getOriginalMapPos();
    }

    @AlertShowType.AlertShowTypeList
    public String getType() {
        return type;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @AlertZoom.AlertZoomList
    public int getZoom() {
        return zoom;
    }

    public boolean isShowOnMap() {
        return showOnMap;
    }

    public boolean isShowPanel() {
        return showPanel;
    }

    public boolean isSnapped() {
        return snappedMapPos != null;
    }

    public boolean isTts() {
        return tts;
    }

    public boolean isVerify() {
        return verify;
    }

    public void setAutoFeedback(boolean autoFeedback) {
        this.autoFeedback = autoFeedback;
    }

    public void setDistanceToLineEnd(double distanceToLineEnd) {
        this.mDistanceToLineEnd = distanceToLineEnd;
    }

    public void setDistanceToLineStart(double distanceToLineStart) {
        this.mDistanceToLineStart = distanceToLineStart;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setNoImage(String noImage) {
        this.noImage = noImage;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSnapDistance(int snapDistance) {
        this.snapDistance = snapDistance;
    }

    /**
     * Passing null clears the snap, so positions fall back to x and y.
     */
    public void setSnappedMapPos(MapPos snappedMapPos) {
        this.snappedMapPos = snappedMapPos;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    /**
     * Leaves out sectionId, lineNumber, autoFeedback, noImage, the snapped position and both line
     * distances.
     */
    @NonNull
    @Override
    public String toString() {
        return " { " +
                "id:" + id +
                ", type:" + type +
                ", zoom:" + zoom +
                ", x:" + x +
                ", y:" + y +
                ", message:" + message +
                ", tts:" + tts +
                ", name:" + name +
                ", secondsBefore:" + secondsBefore +
                ", distanceAfter:" + distanceAfter +
                ", snapDistance:" + snapDistance +
                ", showOnMap:" + showOnMap +
                ", verify:" + verify +
                ", showPanel:" + showPanel +
                ", panelIconUrl:" + panelIconUrl +
                ", mapIconUrl:" + mapIconUrl +
                ", backgroundColor:" + backgroundColor +
                ", groupId:" + groupId +
                " } ";
    }

    /**
     * Wraps the coordinates in a new MapPos, so this overload always marks the alert as snapped.
     */
    public void setSnappedMapPos(double snappedX, double snappedY) {
        this.snappedMapPos = new MapPos(snappedX, snappedY);
    }

}
