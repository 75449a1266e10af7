/*
 * Shows gallery photos in a RecyclerView, diffing PhotoViewEntity items with
 * PhotoViewEntityDiffUtil. Each row is bound through GalleryPhotoViewHolder with the adapter's
 * dark flag and image click listener.
 */
package org.zenvevex.belrotro.explore.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntityDiffUtil;
import org.zenvevex.belrotro.explore.views.viewHolders.GalleryPhotoViewHolder;

public class GalleryPhotosAdapter extends ListAdapter<PhotoViewEntity, GalleryPhotoViewHolder> {

    private boolean isDark;
    private GalleryPhotoViewHolder.ImageClickInterface imageClickInterface;

    public GalleryPhotosAdapter(boolean isDark, GalleryPhotoViewHolder.ImageClickInterface imageClickInterface) {
        super(new PhotoViewEntityDiffUtil());
        this.isDark = isDark;
        this.imageClickInterface = imageClickInterface;
    }

    /**
     * Only stores the flag and notifies nothing, so rows already on screen keep their old look
     * until they are rebound.
     */
    public void setDark(boolean dark) {
        isDark = dark;
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryPhotoViewHolder holder, int position) {
        holder.bind(getItem(position), isDark, imageClickInterface);
    }

    @NonNull
    @Override
    public GalleryPhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, since
        // RecyclerView attaches it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_item_gallery_image, parent, false);
        return new GalleryPhotoViewHolder(itemView);
    }
}
