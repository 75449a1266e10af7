/*
 * Value object for the four corner coordinates of an area, used as the boundary of a
 * SearchRequest. The class-level naming setting makes Jackson write the getters as snake_case
 * keys, for example north_east and south_west.
 */
package org.zenvevex.belrotro.search.model;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.vividsolutions.jts.geom.Coordinate;

@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
public class BoundModel {

    private Coordinate southWest;
    private Coordinate northEast;
    private Coordinate northWest;
    private Coordinate southEast;


    public Coordinate getNorthEast() {
        return northEast;
    }

    public Coordinate getNorthWest() {
        return northWest;
    }

    public Coordinate getSouthEast() {
        return southEast;
    }

    public Coordinate getSouthWest() {
        return southWest;
    }

    /**
     * Leaves every corner null.
     */
    public BoundModel() {
    }

    /**
     * Parameters come in the order northWest, southWest, northEast, southEast, which differs from
     * the field order, so positional calls must follow this list.
     */
    public BoundModel(Coordinate northWest, Coordinate southWest, Coordinate northEast, Coordinate southEast) {
        this.southWest = southWest;
        this.northEast = northEast;
        this.northWest = northWest;
        this.southEast = southEast;
    }
}
