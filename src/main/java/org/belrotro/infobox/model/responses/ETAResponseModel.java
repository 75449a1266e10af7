/*
 * Groups travel estimates: an array of distance strings, an array of int durations, a bus ETA
 * string and an online flag, all set through the constructor or the setters.
 */
package org.belrotro.infobox.model.responses;

public class ETAResponseModel {

    /**
     * Both arrays are stored and returned by reference, so changes made through a getter's result
     * show up in this object too.
     */
    private String[] distance;
    private int[] duration;
    private String busEta;
    private boolean online;

    public ETAResponseModel(String[] distance, int[] duration, String busEta, boolean online) {
        this.distance = distance;
        this.duration = duration;
        this.busEta = busEta;
        this.online = online;
    }

    public String getBusEta() {
        return busEta;
    }

    public String[] getDistance() {
        return distance;
    }

    public int[] getDuration() {
        return duration;
    }

    public boolean isOnline() {
        return online;
    }

    public void setBusEta(String busEta) {
        this.busEta = busEta;
    }

    public void setDistance(String[] distance) {
        this.distance = distance;
    }

    public void setDuration(int[] duration) {
        this.duration = duration;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
