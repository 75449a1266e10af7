/*
 * Immutable bundle of everything needed to ask for one page of an expanded list: list id, page,
 * user and map positions, zoom and sort choice. All fields are final and there are no setters, so
 * a different page or sort means building a new instance.
 */
package org.zenvevex.belrotro.explore.models.entity.requests;

import org.zenvevex.belrotro.explore.utils.Location;

public class ExpandedListRequestModel {

    private final String id;
    private final int page;
    private final Location userCoordinate;
    private final Location mapCoordinate;
    /**
     * Boxed, so it may be null, unlike page, which is a primitive and is 0 when not given a value.
     */
    private final Float zoomLevel;
    /**
     * The text of the chosen sort option; null stands for no sort choice.
     */
    private final String sortSlug;

    public ExpandedListRequestModel(
            String id,
            int page,
            Location userCoordinate,
            Location mapCoordinate,
            Float zoomLevel,
            String sortSlug) {
        this.id = id;
        this.page = page;
        this.userCoordinate = userCoordinate;
        this.mapCoordinate = mapCoordinate;
        this.zoomLevel = zoomLevel;
        this.sortSlug = sortSlug;
    }

    public String getId() {
        return id;
    }

    public Location getMapCoordinate() {
        return mapCoordinate;
    }

    public int getPage() {
        return page;
    }

    public String getSortSlug() {
        return sortSlug;
    }

    public Location getUserCoordinate() {
        return userCoordinate;
    }

    public Float getZoomLevel() {
        return zoomLevel;
    }
}
