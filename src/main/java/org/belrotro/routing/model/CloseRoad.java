/*
 * Pairs a flag about a middle destination with a list of CloseRoadItem entries; the constructor
 * sets both, and setters can replace either one.
 */
package org.belrotro.routing.model;

import java.util.List;

public class CloseRoad {
    private boolean isMiddleDestinationClose;
    private List<CloseRoadItem> closeItems;

    public CloseRoad(boolean isMiddleDestinationClose, List<CloseRoadItem> closeItems) {
        this.isMiddleDestinationClose = isMiddleDestinationClose;
        // Keeps the caller's list itself, not a copy, so changes made through that list are seen
        // by getCloseItems.
        this.closeItems = closeItems;
    }

    public List<CloseRoadItem> getCloseItems() {
        return closeItems;
    }

    public boolean isMiddleDestinationClose() {
        return isMiddleDestinationClose;
    }

    public void setCloseItems(List<CloseRoadItem> closeItems) {
        this.closeItems = closeItems;
    }

    public void setMiddleDestinationClose(boolean middleDestinationClose) {
        isMiddleDestinationClose = middleDestinationClose;
    }
}
