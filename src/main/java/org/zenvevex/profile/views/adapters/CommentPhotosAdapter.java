package org.zenvevex.profile.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.profile.model.CommentPhoto;
import org.zenvevex.profile.views.viewholders.CommentPhotoItemViewHolder;

/**
 * The photos of one comment, side by side; a click reports the photo's index.
 */
public class CommentPhotosAdapter extends RecyclerView.Adapter<CommentPhotoItemViewHolder> {
    private final List<CommentPhoto> photos;
    private final CommentPhotoItemViewHolder.OnIndexClickListener listener;

    public CommentPhotosAdapter(List<CommentPhoto> photos, CommentPhotoItemViewHolder.OnIndexClickListener listener) {
        this.photos = photos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CommentPhotoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentPhotoItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_comment_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentPhotoItemViewHolder holder, int position) {
        holder.bind(photos.get(position), position, photos.size(), listener);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
