package org.belrotro.routing.state.base.model;

/**
 * One routing method in the method picker: its type key (e.g. "CAR"), its label and its ARGB icon
 * color.
 */
public class RoutingMethodState {
    private final String type;
    private final String label;
    private final int color;

    public RoutingMethodState(String type, String label, int color) {
        this.type = type;
        this.label = label;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }
}
