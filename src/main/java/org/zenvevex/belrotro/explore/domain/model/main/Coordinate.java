package org.zenvevex.belrotro.explore.domain.model.main;

/**
 * Immutable x and y of a map or user position. 0.0 on an axis stands for an unknown position.
 */
public class Coordinate {
    private final double x;
    private final double y;

    public Coordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }
}
