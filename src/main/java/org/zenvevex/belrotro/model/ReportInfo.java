/*
 * Carries one position report: the map-snapped and raw GPS positions, speed, heading degree and
 * routing session id. All fields are public and set by the constructor; the getters only return
 * them.
 */
package org.zenvevex.belrotro.model;

import com.rallevia.core.MapPos;

public class ReportInfo {
    public MapPos snappedMapPos;
    public MapPos gpsMapPos;
    public int speed;
    public float degree;
    public String routingSessionId;

    /**
     * Stores the arguments as given, without checks.
     */
    public ReportInfo(MapPos snappedMapPos, MapPos gpsMapPos, int speed, float degree, String routingSessionId) {
        this.snappedMapPos = snappedMapPos;
        this.gpsMapPos = gpsMapPos;
        this.speed = speed;
        this.degree = degree;
        this.routingSessionId = routingSessionId;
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
}
