/*
 * Holder for one selectable photo in a viewer list. setPhotos, detach and bind all have empty
 * bodies, so an instance shows nothing unless a subclass overrides them.
 */
package org.zenvevex.gamification.addPhoto.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import entities.PhotoListItem;
import entities.SelectablePhotoItem;

import java.util.List;

import io.reactivex.Observable;

public class SelectablePhotoViewerViewHolder extends RecyclerView.ViewHolder {

    public SelectablePhotoViewerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setPhotos(Observable<List<PhotoListItem>> photos) {
    }

    public void detach() {
    }

    /**
     * The body ignores all three arguments, the photo, the full list and the click callback.
     * PhotoClickInterface reports the clicked index to whoever supplies it.
     */
    public void bind(final SelectablePhotoItem photo, final List<PhotoListItem> photos, PhotoClickInterface photoClickInterface) {

    }

    public interface PhotoClickInterface {
        /**
         * Called when a photo is clicked.
         *
         * @param index the index of the clicked photo.
         */
        void onPhotoClicked(int index);
    }
}
