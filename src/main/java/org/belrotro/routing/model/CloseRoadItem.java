/*
 * Mutable record for one closed stretch, filled through setters after the default constructor. It
 * holds a first index and a last index, each paired with a MapPos, plus a long name, a short name
 * and a reason string.
 */
package org.belrotro.routing.model;

import com.rallevia.core.MapPos;

public class CloseRoadItem {
    /**
     * Until setFirstClosedRoadIndex or setLastClosedRoadIndex is called, both indices read 0, the
     * int default, which looks the same as a real index of 0.
     */
    private int firstClosedRoadIndex;
    /**
     * The MapPos fields and the strings stay null until set, and nothing checks that each index
     * matches its position.
     */
    private MapPos firstClosedRoadPos;
    private int lastClosedRoadIndex;
    private MapPos lastClosedRoadPos;
    private String longName;
    private String reason;
    private String shortName;

    public int getFirstClosedRoadIndex() {
        return firstClosedRoadIndex;
    }

    public MapPos getFirstClosedRoadPos() {
        return firstClosedRoadPos;
    }

    public int getLastClosedRoadIndex() {
        return lastClosedRoadIndex;
    }

    public MapPos getLastClosedRoadPos() {
        return lastClosedRoadPos;
    }

    public String getLongName() {
        return longName;
    }

    public String getReason() {
        return reason;
    }

    public String getShortName() {
        return shortName;
    }

    public void setFirstClosedRoadIndex(int firstClosedRoadIndex) {
        this.firstClosedRoadIndex = firstClosedRoadIndex;
    }

    public void setFirstClosedRoadPos(MapPos firstClosedRoadPos) {
        this.firstClosedRoadPos = firstClosedRoadPos;
    }

    public void setLastClosedRoadIndex(int lastClosedRoadIndex) {
        this.lastClosedRoadIndex = lastClosedRoadIndex;
    }

    public void setLastClosedRoadPos(MapPos lastClosedRoadPos) {
        this.lastClosedRoadPos = lastClosedRoadPos;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
