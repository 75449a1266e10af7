/*
 * Base for cells in the comment photo list. Subclasses implement bind, which gets the photo, its
 * index and callbacks for add, click and remove, and may override the empty setPhotos and detach
 * hooks.
 */
package org.zenvevex.gamification.addComment.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import entities.PhotoEntity;
import photos.EditedPhoto;
import io.reactivex.Single;

public abstract class CommentPhotoViewHolder extends RecyclerView.ViewHolder {
    public CommentPhotoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(PhotoEntity data, AddPhotoInterface addPhotoInterface,
                              PhotoClickInterface clickInterface, PhotoRemoveInterface removeInterface,
                              int index, List<EditedPhoto> photos);


    /**
     * No-op by default; a subclass that shows the picked photos overrides it to consume the
     * stream.
     */
    public void setPhotos(Single<List<EditedPhoto>> photos) {

    }

    public void detach() {

    }

    public interface AddPhotoInterface {
        void onAddPhotoClicked();
    }

    public interface PhotoClickInterface {
        void onPhotoClicked(int position);
    }

    public interface PhotoRemoveInterface {
        void onPhotoRemoveClicked(int position);
    }
}
