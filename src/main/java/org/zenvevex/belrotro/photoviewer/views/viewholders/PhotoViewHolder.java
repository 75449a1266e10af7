package org.zenvevex.belrotro.photoviewer.views.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

import org.zenvevex.belrotro.photoviewer.models.Photo;
import org.zenvevex.belrotro.photoviewer.models.PhotoError;
import org.zenvevex.belrotro.photoviewer.views.adapters.PhotoViewerAdapter;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * A photo page: loads the photo full size, reports the load to the listeners with the photo's
 * url, and passes a tap on to the viewer.
 */
public class PhotoViewHolder extends PhotoViewerViewHolder {
    private final ImageView imgPhoto;
    private Photo photo;
    private PhotoViewerAdapter.PhotoLoadSuccessListener successListener;
    private PhotoViewerAdapter.PhotoLoadFailedListener failedListener;
    private Disposable positionsDisposable;

    public PhotoViewHolder(@NonNull View itemView) {
        super(itemView);
        imgPhoto = itemView.findViewById(R.id.photo_viewer_img_photo);
    }

    @Override
    public void bind(Photo photo, PhotoViewerAdapter.PhotoSingleTapInterface tapInterface,
                     PhotoViewerAdapter.PhotoLoadSuccessListener successListener,
                     PhotoViewerAdapter.PhotoLoadFailedListener failedListener) {
        this.photo = photo;
        this.successListener = successListener;
        this.failedListener = failedListener;
        itemView.setOnClickListener(view -> {
            if (tapInterface != null) tapInterface.onTapped();
        });
        loadPhoto();
    }

    /**
     * Loads the photo again when the viewer asks for this page's position.
     */
    @Override
    public void attach(PublishSubject<Integer> positions) {
        detach();
        positionsDisposable = positions.subscribe(position -> {
            if (position == getBindingAdapterPosition()) loadPhoto();
        });
    }

    @Override
    public void detach() {
        if (positionsDisposable != null) positionsDisposable.dispose();
        positionsDisposable = null;
    }

    private void loadPhoto() {
        if (photo == null) return;
        String url = photo.getUrl();
        Glide.with(imgPhoto)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        if (failedListener != null) {
                            boolean offline = e != null && hasIOException(e);
                            failedListener.onLoadFailed(PhotoError.error(offline ? PhotoError.NO_CONNECTION : 0), url);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        if (successListener != null) successListener.onLoadSuccessful();
                        return false;
                    }
                })
                .into(imgPhoto);
    }

    private static boolean hasIOException(GlideException e) {
        for (Throwable cause : e.getRootCauses()) {
            if (cause instanceof IOException) return true;
        }
        return false;
    }
}
