/*
 * Callbacks through which the photo picker's host changes the selected photos, the search-bar
 * start mode and the initial bottom-sheet state.
 */
package org.zenvevex.gamification.addPhoto.views.activities;

import java.util.List;

import photos.AddedPhoto;

public interface PhotoPickerInterface {
    void changeSelectedPhotos(List<AddedPhoto> selectedPhotos);

    void setInitWithSearchBar(boolean initWithSearchBar);

    void changeInitialBottomSheetState(int state);
}
