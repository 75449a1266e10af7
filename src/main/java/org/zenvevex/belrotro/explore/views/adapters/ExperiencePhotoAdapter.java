/*
 * Shows the photos of an experience, each bound by an ExperiencePhotoItemViewHolder, with a
 * dark-theme flag fixed at construction. Clicks are forwarded to a listener that can be set after
 * creation; taps made while none is set are ignored.
 */
package org.zenvevex.belrotro.explore.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.viewHolders.ExperiencePhotoItemViewHolder;
import org.zenvevex.belrotro.explore.views.viewHolders.ExploreViewHolder;

public class ExperiencePhotoAdapter extends RecyclerView.Adapter<ExperiencePhotoItemViewHolder> {
    private final List<PhotoViewEntity> dataSet;
    private final boolean isDark;
    private ExploreViewHolder.OnIndexClickListener callback;

    public ExperiencePhotoAdapter(List<PhotoViewEntity> dataSet, boolean isDark) {
        // The list is kept by reference, not copied, so changes the caller makes to it are seen by
        // this adapter.
        this.dataSet = dataSet;
        this.isDark = isDark;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items.
        return dataSet == null ? 0 : dataSet.size();
    }

    public void setOnImageClickListener(ExploreViewHolder.OnIndexClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull ExperiencePhotoItemViewHolder holder, int position) {
        // The lambda reads callback when a tap happens, so a listener set after binding still
        // receives clicks; unlike the comment photo adapter, no item count is passed.
        holder.bind(dataSet.get(position), position, isDark, (index, payload) -> {
            if (callback != null) {
                callback.onImageClick(index, payload);
            }
        });
    }

    @Override
    public ExperiencePhotoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_experience_item_photo, parent, false);
        return new ExperiencePhotoItemViewHolder(view);
    }
}
