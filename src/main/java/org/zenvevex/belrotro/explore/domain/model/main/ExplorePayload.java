/*
 * Immutable request parameters for one page of the main explore listing, with value equality so
 * that two payloads can be compared. conditionalCoordinate chooses the map coordinate when both of
 * its axes are non-zero and otherwise falls back to the user coordinate.
 */
package org.zenvevex.belrotro.explore.domain.model.main;

import org.zenvevex.belrotro.explore.presentation.utils.Objects;

public class ExplorePayload {
    private final int        page;
    private final Coordinate userCoordinate;
    private final Coordinate mapCoordinate;

    /**
     * Without an explicit page, the payload starts at page 0.
     */
    public ExplorePayload(Coordinate userCoordinate, Coordinate mapCoordinate) {
        this.page = 0;
        this.userCoordinate = userCoordinate;
        this.mapCoordinate = mapCoordinate;
    }

    public ExplorePayload(int page, Coordinate userCoordinate, Coordinate mapCoordinate) {
        this.page = page;
        this.userCoordinate = userCoordinate;
        this.mapCoordinate = mapCoordinate;
    }

    public int page() {
        return page;
    }

    public Coordinate userCoordinate() {
        return userCoordinate;
    }

    public Coordinate conditionalCoordinate() {
        // Same rule as in CategoryPayload: (52.5, 0) falls back to userCoordinate. mapCoordinate
        // must be non-null here.
        if (mapCoordinate.y() != 0 && mapCoordinate.x() != 0) {
            return mapCoordinate;
        }
        return userCoordinate;
    }

    /**
     * Compares the page and both coordinates. hashCode uses the same three fields, so equal
     * payloads hash alike.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExplorePayload)) return false;
        ExplorePayload that = (ExplorePayload) o;
        return page == that.page && Objects.equals(userCoordinate, that.userCoordinate) && Objects.equals(mapCoordinate, that.mapCoordinate);
    }

    @Override public int hashCode() {
        return Objects.hash(userCoordinate, mapCoordinate, page);
    }
}
