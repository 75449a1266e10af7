package org.zenvevex.gamification.addPhoto.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import entities.PhotoItem;
import entities.PhotoListItem;

import java.util.List;

import io.reactivex.Observable;

/**
 * Base for photo-list rows. Subclasses must implement bind and detach; the other members have
 * defaults.
 */
public abstract class FinalPhotoViewHolder extends RecyclerView.ViewHolder {

    public FinalPhotoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Does nothing here. Subclasses that need the photo list override it.
     */
    public void setPhotos(Observable<List<PhotoListItem>> photos) {

    }

    /**
     * Abstract, so every subclass must supply its own teardown, even an empty one.
     */
    public abstract void detach();

    /**
     * Bind data to the ViewHolder.
     *
     * @param photo the photo to bind.
     * @param addPhotoInterface callback for when the add-photo action is clicked.
     * @param photoClickInterface callback for when a photo is clicked.
     * @param photoEditableListener callback for the photo edit action.
     * @param photoRemoveInterface callback for photo removal action.
     * @param activePhoto the currently active photo.
     * @param photos the list of photos.
     */
    public abstract void bind(PhotoItem photo,
                              AddPhotoInterface addPhotoInterface,
                              PhotoClickInterface photoClickInterface,
                              PhotoEditInterface photoEditableListener,
                              PhotoRemoveInterface photoRemoveInterface, Observable<Integer> activePhoto,
                              List<PhotoListItem> photos);

    /**
     * Callback interface for the add photo button click event
     */
    public interface AddPhotoInterface {
        /**
         * Called when the add photo button is clicked.
         */
        void onAddPhotoClicked();
    }

    /**
     * Callback interface for the photo click event
     */
    public interface PhotoClickInterface {
        /**
         * Called when a photo is clicked.
         *
         * @param index the index of the clicked photo.
         */
        void onPhotoClicked(int index);
    }

    /**
     * Callback interface for the edit button on the thumbnail
     */
    public interface PhotoEditInterface {
        /**
         * Called when the edit photo button is clicked
         *
         * @param pos the position of the photo to edit
         */
        void onPhotoEditClicked(int pos);
    }

    /**
     * Callback interface for the delete button on the thumbnail
     */
    public interface PhotoRemoveInterface {
        /**
         * Called when the delete photo button is clicked.
         *
         * @param photoPosition is the position of the photo to be deleted.
         */
        void onPhotoRemoveClicked(int photoPosition);
    }
}
