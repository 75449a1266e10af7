package org.zenvevex.belrotro.photoviewer.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import org.zenvevex.belrotro.photoviewer.models.Photo;
import org.zenvevex.belrotro.photoviewer.views.adapters.PhotoViewerAdapter;

/**
 * A page of the photo viewer. While attached it listens to the adapter's position stream, which
 * asks the page at a position to load its photo again.
 */
public abstract class PhotoViewerViewHolder extends RecyclerView.ViewHolder {

    public PhotoViewerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(Photo photo,
                              PhotoViewerAdapter.PhotoSingleTapInterface tapInterface,
                              PhotoViewerAdapter.PhotoLoadSuccessListener successListener,
                              PhotoViewerAdapter.PhotoLoadFailedListener failedListener);

    public abstract void attach(PublishSubject<Integer> positions);

    public abstract void detach();
}
