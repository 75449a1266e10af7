/*
 * Holds the fixed inputs for loading one category listing: its id, a page number, a sort slug and
 * two coordinates. All fields are set once in a constructor and only read afterwards.
 * mapCoordinate() chooses between the two coordinates when a location is needed.
 */
package org.zenvevex.belrotro.explore.domain.model.details;

import org.zenvevex.belrotro.explore.domain.model.main.Coordinate;

public class CategoryPayload {

    private final String   id;
    private final int      page;
    private final String   sortSlug;
    private final Coordinate mapCoordinate;
    private final Coordinate userCoordinate;

    public CategoryPayload(String id, int page, Coordinate userCoordinate, Coordinate mapCoordinate, String sortSlug) {
        this.id = id;
        this.page = page;
        this.userCoordinate = userCoordinate;
        this.mapCoordinate = mapCoordinate;
        this.sortSlug = sortSlug;
    }

    /**
     * Same as the full constructor, but the page is fixed at 0.
     */
    public CategoryPayload(String id, Coordinate userCoordinate, Coordinate mapCoordinate, String sortSlug) {
        this.id = id;
        this.page = 0;
        this.userCoordinate = userCoordinate;
        this.mapCoordinate = mapCoordinate;
        this.sortSlug = sortSlug;
    }

    public String getSortSlug() {
        return sortSlug;
    }

    public String id() {
        return id;
    }

    public Coordinate mapCoordinate() {
        // An axis that is exactly 0 counts as unset, so (0, 13.4) or (48.1, 0) both return
        // userCoordinate instead. mapCoordinate must be non-null, since it is read before this
        // test.
        if (mapCoordinate.y() == 0 || mapCoordinate.x() == 0) {
            return userCoordinate;
        }
        return mapCoordinate;
    }

    public int page() {
        return page;
    }

    public Coordinate userCoordinate() {
        return userCoordinate;
    }
}
