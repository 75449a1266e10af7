package org.zenvevex.gamification.uploadCenter.callbacks;

/**
 * Both arguments are strings. actionState tells the handler which action was clicked.
 */
public interface UploadItemButtonClickInterface {
    /**
     * a click event on a button inside upload item view holder
     *
     * @param poiId       of current view holder's poi id
     * @param actionState current view holder's upload item action state
     */
    void onClicked(String poiId, String actionState);
}
