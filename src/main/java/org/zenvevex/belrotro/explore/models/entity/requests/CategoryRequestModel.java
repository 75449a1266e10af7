/*
 * Immutable parameters for fetching one page of a category: its id, page index, sort key and two
 * coordinates. getMapCoordinate decides which coordinate the query uses, while getUserCoordinate
 * always returns the user's own.
 */
package org.zenvevex.belrotro.explore.models.entity.requests;

public class CategoryRequestModel {
    private final String id;
    private final int page;
    private final Coordinate userCoordinate;
    private final Coordinate mapCoordinate;
    private final String sortSlug;

    public CategoryRequestModel(String id, int page, Coordinate userCoordinate, Coordinate mapCoordinate, String sortSlug) {
        this.id = id;
        this.page = page;
        this.userCoordinate = userCoordinate;
        this.mapCoordinate = mapCoordinate;
        this.sortSlug = sortSlug;
    }

    public String getId() {
        return id;
    }

    public Coordinate getMapCoordinate() {
        // A zero on either axis counts as unset, so a map coordinate of x=5, y=0 yields the user
        // coordinate; mapCoordinate must be non-null.
        if (mapCoordinate.getY() == 0 || mapCoordinate.getX() == 0) {
            return userCoordinate;
        }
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

    /**
     * Defaults the page to 0, the first page.
     */
    public CategoryRequestModel(String id, Coordinate userCoordinate, Coordinate mapCoordinate, String sortSlug) {
        this.id = id;
        this.page = 0;
        this.userCoordinate = userCoordinate;
        this.mapCoordinate = mapCoordinate;
        this.sortSlug = sortSlug;
    }
}
