/*
 * Receives taps from an item's controls; experienceLikeClicked passes whether the item is to be
 * liked.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.callback;

public interface ActionCallback {
    void bookmarkClicked();
    void commentClicked();
    void userInfoClicked();
    void poiInfoClicked();
    void photoClicked();
    void showMoreClicked();
    void experienceLikeClicked(boolean isToBeLiked);
}
