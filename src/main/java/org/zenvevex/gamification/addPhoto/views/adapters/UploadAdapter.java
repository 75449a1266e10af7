package org.zenvevex.gamification.addPhoto.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.subjects.BehaviorSubject;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import unnamed.UploadItemViewHolder;
import unnamed.UploadRequest;

/**
 * Rows of the upload center: one per photo of the upload list (the place entries are left out).
 * The rows follow the progress that updateItems passes on, since the service changes the same
 * items in place.
 */
public class UploadAdapter extends ListAdapter<UploadRequest, UploadItemViewHolder> {

    private final UploadItemViewHolder.ItemActionListener onCancel;
    private final UploadItemViewHolder.ItemActionListener onRemove;
    private final UploadItemViewHolder.ItemActionListener onRetry;
    private final BehaviorSubject<List<UploadRequest>> progress = BehaviorSubject.create();

    public UploadAdapter(UploadItemViewHolder.ItemActionListener onCancel,
                         UploadItemViewHolder.ItemActionListener onRemove,
                         UploadItemViewHolder.ItemActionListener onRetry) {
        super(new DiffUtil.ItemCallback<UploadRequest>() {
            @Override
            public boolean areItemsTheSame(@NonNull UploadRequest oldItem, @NonNull UploadRequest newItem) {
                return Objects.equals(oldItem.getFilePath(), newItem.getFilePath())
                        && Objects.equals(oldItem.getHashId(), newItem.getHashId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull UploadRequest oldItem, @NonNull UploadRequest newItem) {
                return Objects.equals(oldItem.getStatus(), newItem.getStatus())
                        && oldItem.getProgress() == newItem.getProgress();
            }
        });
        this.onCancel = onCancel;
        this.onRemove = onRemove;
        this.onRetry = onRetry;
    }

    @Override
    public void submitList(List<UploadRequest> list) {
        List<UploadRequest> photos = new ArrayList<>();
        if (list != null) {
            for (UploadRequest item : list) {
                if (item.isPhoto()) photos.add(item);
            }
        }
        super.submitList(photos);
    }

    /**
     * The service's latest list: rows change their status and progress from it, and rows come or
     * go when photos were added or removed.
     */
    public void updateItems(List<UploadRequest> items) {
        progress.onNext(items);
        submitList(items);
    }

    @NonNull
    @Override
    public UploadItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UploadItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upload, parent, false), onCancel, onRemove, onRetry);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadItemViewHolder holder, int position) {
        holder.onViewRecycled();
        holder.bind(getItem(position));
        holder.observeProgress(progress);
    }

    @Override
    public void onViewRecycled(@NonNull UploadItemViewHolder holder) {
        holder.onViewRecycled();
        super.onViewRecycled(holder);
    }
}
