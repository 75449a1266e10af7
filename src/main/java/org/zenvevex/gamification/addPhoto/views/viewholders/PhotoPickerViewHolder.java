package org.zenvevex.gamification.addPhoto.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import entities.PhotoItem;
import entities.PhotoListItem;

import java.util.List;

import io.reactivex.Observable;

/**
 * Unlike FinalPhotoViewHolder, detach and the setters default to no-ops, so subclasses only need
 * to implement bind.
 */
public abstract class PhotoPickerViewHolder extends RecyclerView.ViewHolder {
    public PhotoPickerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setPhotos(Observable<List<PhotoListItem>> photos) {

    }

    public void setSelectedPhotos(Observable<List<PhotoItem>> selectedPhotos) {
    }

    public void detach() {

    }

    /**
     * Bind data to the ViewHolder.
     *
     * @param photo the photo to bind.
     * @param selectedPhotos The list of currently selected photos by the user.
     * @param photos the list of photos.
     */
    public abstract void bind(PhotoItem photo, final List<PhotoItem> selectedPhotos, final List<PhotoListItem> photos);


    /**
     * Both listeners pass only an int position, not the photo.
     */
    public interface PhotoClickListener {
        void onPhotoClicked(int pos);
    }

    public interface PhotoSelectionListener {
        void onPhotoSelected(int pos);
    }
}
