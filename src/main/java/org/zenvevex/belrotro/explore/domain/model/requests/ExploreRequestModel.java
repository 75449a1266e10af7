/*
 * Holds an immutable page number and the user and map coordinates for an explore request.
 */
package org.zenvevex.belrotro.explore.domain.model.requests;

public class ExploreRequestModel {

    private final int page;
    private final Coordinate userCoordinate;
    private final Coordinate mapCoordinate;

    public ExploreRequestModel(int page, Coordinate userCoordinate, Coordinate mapCoordinate) {
        this.page = page;
        this.userCoordinate = userCoordinate;
        this.mapCoordinate = mapCoordinate;
    }

    /**
     * Follows the same rule as the category request: a map coordinate with X or Y exactly 0.0
     * counts as unset, so the user coordinate is returned instead.
     */
    public Coordinate getConditionalCoordinate() {
        if (mapCoordinate.getY() == 0.0 || mapCoordinate.getX() == 0.0)
            return userCoordinate;
        return mapCoordinate;
    }

    public int getPage() {
        return page;
    }

    public Coordinate getUserCoordinate() {
        return userCoordinate;
    }
}
