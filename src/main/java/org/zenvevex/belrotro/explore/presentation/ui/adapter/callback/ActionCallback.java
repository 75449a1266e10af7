/*
 * Interface for click events on the user info, comment, photo, bookmark and poiInfo elements.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.callback;

public interface ActionCallback {
    void userInfoClicked();
    void commentClicked();
    void photoClicked();
    void bookmarkClicked();
    void poiInfoClicked();
}
