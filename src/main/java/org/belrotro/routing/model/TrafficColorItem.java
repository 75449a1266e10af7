package org.belrotro.routing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vs.ColorValue;

/**
 * Traffic colours of one route in a traffic colour response: the route id, the index of its last
 * segment and one colour per segment, where a missing colour may be null.
 */
public class TrafficColorItem {

    @SerializedName("id")
    private final int id;

    @SerializedName("count")
    private final int count;

    @SerializedName("colors")
    private final List<ColorValue> colors;

    public TrafficColorItem(int id, int count, List<ColorValue> colors) {
        this.id = id;
        this.count = count;
        this.colors = colors;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public List<ColorValue> getColors() {
        return colors;
    }
}
