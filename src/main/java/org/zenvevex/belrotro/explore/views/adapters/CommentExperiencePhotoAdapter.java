/*
 * Shows the photos of a comment experience, each bound by a CommentExperiencePhotoItemViewHolder.
 * The list is copied at construction and never replaced, while the dark-theme flag can change
 * later through setDark. The click listener can be set at any time, and taps made while it is
 * unset are ignored.
 */
package org.zenvevex.belrotro.explore.views.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.viewHolders.CommentExperiencePhotoItemViewHolder;
import org.zenvevex.belrotro.explore.views.viewHolders.ExploreViewHolder;

public class CommentExperiencePhotoAdapter extends RecyclerView.Adapter<CommentExperiencePhotoItemViewHolder> {
    private final List<PhotoViewEntity> dataSet;
    private ExploreViewHolder.OnIndexClickListener callback;
    private boolean isDark;

    public CommentExperiencePhotoAdapter(List<PhotoViewEntity> dataSet, boolean isDark) {
        // Copying keeps later changes to the caller's list out of this adapter; the copy
        // constructor throws on a null list, so a list must be passed.
        this.dataSet = new ArrayList<>(dataSet);
        this.isDark = isDark;
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDark(boolean isDark) {
        // Skips the full redraw when the theme flag does not change.
        if (this.isDark == isDark) {
            return;
        }

        this.isDark = isDark;
        // Every row is rebound so each holder picks up the new theme flag.
        notifyDataSetChanged();
    }

    public void setOnImageClickListener(ExploreViewHolder.OnIndexClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentExperiencePhotoItemViewHolder holder, int position) {
        // The lambda reads callback when a tap happens, so a listener set after binding still
        // receives clicks; the holder also gets its position and the total count.
        holder.bind(dataSet.get(position), position, getItemCount(), isDark, (index, payload) -> {
            if (callback != null) {
                callback.onImageClick(index, payload);
            }
        });
    }

    @Override
    public CommentExperiencePhotoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_experience_item_photo, parent, false);
        return new CommentExperiencePhotoItemViewHolder(view);
    }
}
