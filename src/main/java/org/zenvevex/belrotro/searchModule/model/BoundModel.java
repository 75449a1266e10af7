/*
 * Holds four corner coordinates of a bounding area as SearchRequest.Coordinate values read through
 * getters; the no-argument constructor leaves all four null.
 */
package org.zenvevex.belrotro.searchModule.model;

import org.zenvevex.belrotro.searchModule.model.request.SearchRequest;

public class BoundModel {
    private SearchRequest.Coordinate north_east;
    private SearchRequest.Coordinate north_west;
    private SearchRequest.Coordinate south_east;
    private SearchRequest.Coordinate south_west;

    public BoundModel() {

    }

    public SearchRequest.Coordinate getNorthEast() {
        return north_east;
    }

    public SearchRequest.Coordinate getNorthWest() {
        return north_west;
    }

    public SearchRequest.Coordinate getSouthEast() {
        return south_east;
    }

    public SearchRequest.Coordinate getSouthWest() {
        return south_west;
    }

    /**
     * Arguments come in northwest, southwest, northeast, southeast order, which differs from the
     * getter order, so callers must match this signature.
     */
    public BoundModel(SearchRequest.Coordinate northWest, SearchRequest.Coordinate southWest, SearchRequest.Coordinate northEast, SearchRequest.Coordinate southEast) {
        this.south_west = southWest;

        this.north_east = northEast;

        this.north_west = northWest;

        this.south_east = southEast;
    }
}
