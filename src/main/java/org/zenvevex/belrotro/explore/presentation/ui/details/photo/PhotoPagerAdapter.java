/*
 * Adapter for the photo pager. It keeps the current photo list, binds each position to a
 * PhotoPageHolder and passes both click listeners into each holder it creates. The item click
 * listener is handed over as it is when the holder is created, while like clicks go through
 * dispatchLikeClicked, which reads the listener field at click time.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details.photo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.explore.presentation.models.ExploreItemPhotoViewEntity;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.OnItemClickListener;

public class PhotoPagerAdapter extends RecyclerView.Adapter<PhotoPageHolder> {

    private List<ExploreItemPhotoViewEntity> photos;
    /**
     * Copied into each holder when it is created, so it must be set before the pager creates its
     * holders.
     */
    private OnItemClickListener<Boolean> onItemClickListener;
    private OnItemClickListener<Integer> onLikeClickedListener;

    public PhotoPagerAdapter(List<ExploreItemPhotoViewEntity> items) {
        this.photos = items;
    }
    private void dispatchLikeClicked(Integer likeId) {
        onLikeClickedListener.onClick(likeId);
    }
    @NonNull
    @Override
    public PhotoPageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Like clicks are routed through dispatchLikeClicked, so the listener current at click
        // time is used.
        return PhotoPageHolder.create(LayoutInflater.from(parent.getContext()), parent, onItemClickListener,likeId-> dispatchLikeClicked(likeId));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoPageHolder holder, int position) {
        holder.bind(photos.get(position));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Stores the given list itself and redraws every page, because no per-item change information
     * is available.
     */
    public void setItems(List<ExploreItemPhotoViewEntity> newItems) {
        this.photos = newItems;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<Boolean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLikeClickedListener(OnItemClickListener<Integer> onLikeClickedListener) {
        this.onLikeClickedListener = onLikeClickedListener;
    }

    public void update(int position) {
        if (position > 0 && position <= this.photos.size()) {
            notifyItemChanged(position - 1);
        }
    }
}
