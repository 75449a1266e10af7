/*
 * Pairs an infobox request with an online flag; both are fixed at construction and exposed
 * read-only.
 */
package org.belrotro.infobox.model;

import org.belrotro.infobox.model.requests.InfoBoxRequestModel;

public class SetRouteDetailsEntity {

    private InfoBoxRequestModel infoBoxRequestModel;

    private boolean isOnline;

    public SetRouteDetailsEntity(InfoBoxRequestModel infoBoxRequestModel, boolean isOnline) {
        this.infoBoxRequestModel = infoBoxRequestModel;
        this.isOnline = isOnline;
    }

    public InfoBoxRequestModel getInfoBoxRequestModel() {
        return infoBoxRequestModel;
    }

    public boolean isOnline() {
        return isOnline;
    }
}
