/*
 * Callbacks for a photo-finalizing screen: comment text, rating, summary state, and opening the
 * finalize step with a destination and its photos.
 */
package org.zenvevex.gamification.addPhoto.views.activities;

import java.util.ArrayList;

import photos.AddedPhoto;

public interface FinalizePhotoInterface {
    void setComment(String s);

    void setRate(int rate);

    void updateInformation(String comment, String distance, boolean saveState, boolean confirmState);

    void openFinalize(String destName, String destId, ArrayList<AddedPhoto> addedPhotos);
}
