/*
 * Mutable holder for one spoken navigation command, filled field by field through setters: its id,
 * message text, map position, and a distance and a time. Until they are set, the numbers read as
 * zero and the message and position as null.
 */
package org.belrotro.routing.model;

import com.rallevia.core.MapPos;

/**
 * Represents a navigation command.
 * <br>
 * For example: in 500 meter right turn.
 */
public class TtsCommand {

    private double distance;
    private int id;
    private String message;

    private MapPos position;

    private double time;

    public double getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public MapPos getPosition() {
        return position;
    }

    public double getTime() {
        return time;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPosition(MapPos position) {
        this.position = position;
    }

    public void setTime(double time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Dereferences position, so it throws NullPointerException until setPosition has been
        // called; the labels call the position and distance non-snapped.
        return " id: " + id + " - nonSnappedMapPos: " + position.getX() + ", " + position.getY()
                + " - nonSnappedDistance: " + distance + " - message: (" + message + ")";
    }
}
