package org.zenvevex.belrotro.photoviewer.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;

import io.reactivex.subjects.PublishSubject;

import org.zenvevex.belrotro.photoviewer.models.Photo;
import org.zenvevex.belrotro.photoviewer.views.adapters.PhotoViewerAdapter;

/**
 * The blank page padding each end of the photo viewer; it shows and loads nothing.
 */
public class EmptyViewHolder extends PhotoViewerViewHolder {

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Photo photo, PhotoViewerAdapter.PhotoSingleTapInterface tapInterface,
                     PhotoViewerAdapter.PhotoLoadSuccessListener successListener,
                     PhotoViewerAdapter.PhotoLoadFailedListener failedListener) {
    }

    @Override
    public void attach(PublishSubject<Integer> positions) {
    }

    @Override
    public void detach() {
    }
}
