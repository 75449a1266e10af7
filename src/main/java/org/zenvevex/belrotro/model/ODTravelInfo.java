/*
 * Mutable record of one trip: estimated duration and distance, start time, start and current X/Y
 * positions, finish state, travelled distance, real duration, routing session id and reroute
 * count. Each field has a plain getter and setter with no validation. Numbers start at 0 and the
 * session id starts at null, so an unset value cannot be told apart from a real zero.
 */
package org.zenvevex.belrotro.model;

public class ODTravelInfo {
    private int estimatedDuration;
    private int estimatedDistance;
    /**
     * This is the only long among the numeric fields. All other counts and measures are int,
     * except the reroute count.
     */
    private long startTime;
    private int startPosX;
    private int startPosY;
    private int currentPosX;
    private int currentPosY;
    private int finishState;
    private int travelledDistance;
    private int realDuration;
    private String routingSessionId;
    /**
     * As a short, the count is limited to -32768..32767. Callers holding an int must cast it
     * before calling the setter.
     */
    private short totalReroutes;

    public int getCurrentPosX() {
        return currentPosX;
    }

    public int getCurrentPosY() {
        return currentPosY;
    }

    public int getEstimatedDistance() {
        return estimatedDistance;
    }

    public int getEstimatedDuration() {
        return estimatedDuration;
    }

    public int getFinishState() {
        return finishState;
    }

    public int getRealDuration() {
        return realDuration;
    }


    public String getRoutingSessionId() {
        return routingSessionId;
    }

    public int getStartPosX() {
        return startPosX;
    }

    public int getStartPosY() {
        return startPosY;
    }

    public long getStartTime() {
        return startTime;
    }

    public short getTotalReroutes() {
        return totalReroutes;
    }

    public int getTravelledDistance() {
        return travelledDistance;
    }

    public void setCurrentPosX(int currentPosX) {
        this.currentPosX = currentPosX;
    }

    public void setCurrentPosY(int currentPosY) {
        this.currentPosY = currentPosY;
    }

    public void setEstimatedDistance(int estimatedDistance) {
        this.estimatedDistance = estimatedDistance;
    }

    public void setEstimatedDuration(int estimatedDuration) {
        this.estimatedDuration = estimatedDuration;
    }

    public void setFinishState(int finishState) {
        this.finishState = finishState;
    }

    public void setRealDuration(int realDuration) {
        this.realDuration = realDuration;
    }

    public void setRoutingSessionId(String routingSessionId) {
        this.routingSessionId = routingSessionId;
    }

    public void setStartPosX(int startPosX) {
        this.startPosX = startPosX;
    }

    public void setStartPosY(int startPosY) {
        this.startPosY = startPosY;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTotalReroutes(short totalReroutes) {
        this.totalReroutes = totalReroutes;
    }

    public void setTravelledDistance(int travelledDistance) {
        this.travelledDistance = travelledDistance;
    }
}
