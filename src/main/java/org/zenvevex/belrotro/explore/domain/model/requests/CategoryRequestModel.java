/*
 * Carries the parameters of one category request, fixed at construction: an id, a page, a sort
 * slug and two coordinates.
 */
package org.zenvevex.belrotro.explore.domain.model.requests;

public class CategoryRequestModel {

    private final String id;
    private final int page;
    private final String sortSlug;
    private final Coordinate userCoordinate;
    private final Coordinate mapCoordinate;

    public CategoryRequestModel(String id, int page, Coordinate userCoordinate, Coordinate mapCoordinate, String sortSlug) {
        this.id = id;
        this.page = page;
        this.userCoordinate = userCoordinate;
        this.mapCoordinate = mapCoordinate;
        this.sortSlug = sortSlug;
    }

    /**
     * Starts at page 0 and otherwise sets the same fields as the five-argument constructor.
     */
    public CategoryRequestModel(String id, Coordinate userCoordinate, Coordinate mapCoordinate, String sortSlug) {
        this.id = id;
        this.page = 0;
        this.userCoordinate = userCoordinate;
        this.mapCoordinate = mapCoordinate;
        this.sortSlug = sortSlug;
    }

    public String getId() {
        return id;
    }

    /**
     * Falls back to the user coordinate when either map axis is exactly 0.0. For example, a map
     * coordinate of (0.0, 51.5) yields the user coordinate. A null map coordinate throws
     * NullPointerException here.
     */
    public Coordinate getMapCoordinate() {
        if (mapCoordinate.getY() == 0.0 || mapCoordinate.getX() == 0.0)
            return userCoordinate;
        return mapCoordinate;
    }

    public int getPage() {
        return page;
    }

    public String getSortSlug() {
        return sortSlug;
    }

    public Coordinate getUserCoordinate() {
        return userCoordinate;
    }
}
