package org.zenvevex.belrotro.model;

import com.rallevia.core.MapPos;

/**
 * Holds one crowd report from capture until CrowdReportWorker sends it. Every field is plain
 * mutable state with no validation.
 */
public class CrowdReportModel {
    private MapPos snappedMapPos;
    private MapPos gpsMapPos;
    private String crowdReportType;
    private int speed;
    private float degree;
    private long currentTime;
    private String routingSessionId;

    /**
     * currentTime is later subtracted from System.currentTimeMillis(), so it must be in epoch
     * milliseconds.
     */
    public CrowdReportModel(String crowdReportType, MapPos snappedMapPos, MapPos gpsMapPos, int speed, float degree, long currentTime, String routingSessionId) {
        this.snappedMapPos = snappedMapPos;
        this.gpsMapPos = gpsMapPos;
        this.crowdReportType = crowdReportType;
        this.speed = speed;
        this.degree = degree;
        this.routingSessionId = routingSessionId;
        this.currentTime = currentTime;
    }

    /**
     * Leaves both positions null. Set them before anything reads their coordinates.
     */
    public CrowdReportModel() {

    }

    public String getCrowdReportType() {
        return crowdReportType;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public float getDegree() {
        return degree;
    }

    public MapPos getGpsMapPos() {
        return gpsMapPos;
    }

    public String getRoutingSessionId() {
        return routingSessionId;
    }

    public MapPos getSnappedMapPos() {
        return snappedMapPos;
    }

    public int getSpeed() {
        return speed;
    }

    public void setCrowdReportType(String crowdReportType) {
        this.crowdReportType = crowdReportType;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public void setGpsMapPos(MapPos gpsMapPos) {
        this.gpsMapPos = gpsMapPos;
    }

    public void setRoutingSessionId(String routingSessionId) {
        this.routingSessionId = routingSessionId;
    }

    public void setSnappedMapPos(MapPos snappedMapPos) {
        this.snappedMapPos = snappedMapPos;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
