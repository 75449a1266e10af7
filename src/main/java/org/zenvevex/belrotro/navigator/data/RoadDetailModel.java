package org.zenvevex.belrotro.navigator.data;

/**
 * One step of the route list the navigator shows (commands 6 and 46): the road's title, the
 * distance to it in metres and the icon of its manoeuvre.
 */
public class RoadDetailModel {
    private final String title;
    private final int distance;
    private final int iconRes;

    public RoadDetailModel(String title, int distance, int iconRes) {
        this.title = title;
        this.distance = distance;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getDistance() {
        return distance;
    }

    public int getIconRes() {
        return iconRes;
    }
}
