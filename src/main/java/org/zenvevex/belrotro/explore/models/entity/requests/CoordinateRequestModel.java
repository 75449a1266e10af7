package org.zenvevex.belrotro.explore.models.entity.requests;

/**
 * Immutable x and y of a position sent with a request.
 */
public class CoordinateRequestModel {
    private final double x;
    private final double y;

    public CoordinateRequestModel(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
