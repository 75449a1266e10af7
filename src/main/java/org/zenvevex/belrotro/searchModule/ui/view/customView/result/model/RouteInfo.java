package org.zenvevex.belrotro.searchModule.ui.view.customView.result.model;

/**
 * The route from the user to a result: its duration and distance as the search response gives
 * them. Either may be null when the server sent none.
 */
public class RouteInfo {
    private Integer duration;
    private Double distance;

    public RouteInfo(Integer duration, Double distance) {
        this.duration = duration;
        this.distance = distance;
    }

    public Integer getDuration() {
        return duration;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
