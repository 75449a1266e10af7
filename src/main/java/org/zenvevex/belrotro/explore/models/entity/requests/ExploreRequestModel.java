/*
 * Immutable paging request for an explore query, holding the page index plus user and map
 * coordinates.
 */
package org.zenvevex.belrotro.explore.models.entity.requests;

public class ExploreRequestModel {
    private final int page;
    private final Coordinate userCoordinate;
    private final Coordinate mapCoordinate;


    public ExploreRequestModel(int page, Coordinate userCoordinate, Coordinate mapCoordinate) {
        this.page = page;
        this.userCoordinate = userCoordinate;
        this.mapCoordinate = mapCoordinate;
    }

    public Coordinate getConditionalCoordinate() {
        // If the map coordinate has x or y equal to 0, for example x=5, y=0, the user coordinate
        // is returned instead.
        if (mapCoordinate.getY() == 0 || mapCoordinate.getX() == 0) {
            return userCoordinate;
        }
        return mapCoordinate;
    }

    public int getPage() {
        return page;
    }

    public Coordinate getUserCoordinate() {
        return userCoordinate;
    }
}
