package org.zenvevex.gamification.addPhoto.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import res.R;
import unnamed.NameValuePair;
import unnamed.GalleryItem;

/**
 * Pages of the add-photo viewer: one full-size photo a page, shown from its edited copy when it
 * has one. Adapter position 0 is an empty zero-width cell, so photo pages start at 1.
 */
public class PhotoViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_START = 0;
    private static final int TYPE_PHOTO = 1;

    private final OnItemSelected listener;
    private List<NameValuePair> editedPhotos;
    private List<GalleryItem> items = new ArrayList<>();

    public PhotoViewerAdapter(List<NameValuePair> editedPhotos, OnItemSelected listener) {
        this.editedPhotos = editedPhotos;
        this.listener = listener;
    }

    public void submitList(List<GalleryItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setEditedPhotos(List<NameValuePair> editedPhotos) {
        this.editedPhotos = editedPhotos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_START : TYPE_PHOTO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_START) {
            View start = new View(parent.getContext());
            start.setLayoutParams(new RecyclerView.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(start) {
            };
        }
        View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable_photo_page, parent, false);
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) return;
        String path = items.get(position - 1).getSecond();
        String edited = findEditedPath(path);
        ImageView image = holder.itemView.findViewById(R.id.photo_image);
        if (edited != null || path != null) {
            Glide.with(image.getContext()).load(new File(edited != null ? edited : path)).into(image);
        }
        image.setOnClickListener(v -> listener.onItemSelected(holder.getBindingAdapterPosition()));
    }

    private String findEditedPath(String path) {
        if (editedPhotos == null || path == null) return null;
        for (NameValuePair photo : editedPhotos) {
            if (path.equals(photo.getName())) return photo.getValue();
        }
        return null;
    }

    /**
     * Tap on a photo page, by adapter position.
     */
    public interface OnItemSelected {
        void onItemSelected(int position);
    }
}
