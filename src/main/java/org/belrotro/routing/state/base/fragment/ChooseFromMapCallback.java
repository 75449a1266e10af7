/*
 * Callbacks a map-picking screen sends its host: compass position, closing, a chosen type, and
 * current-location requests.
 */
package org.belrotro.routing.state.base.fragment;

public interface ChooseFromMapCallback {
    void compassPosition(int position);

    void closeChooseFromMap();

    void chooserResult(int type);

    void focusOnUserLocation();

    void setCurrentLocationAsOrigin();
}
