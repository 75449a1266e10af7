package org.zenvevex.profile.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.profile.views.viewholders.PhotoViewHolder;
import org.zenvevex.profile.views.viewholders.ProfilePhotoViewHolder;

import model.PhotoItem;

/**
 * The photos of one profile photo section, side by side.
 */
public class SectionPhotosAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
    private final List<PhotoItem> photos;
    private final PhotoViewHolder.PhotoClickInterface listener;

    public SectionPhotosAdapter(List<PhotoItem> photos, PhotoViewHolder.PhotoClickInterface listener) {
        this.photos = photos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProfilePhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_comment_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        holder.bind(photos.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
