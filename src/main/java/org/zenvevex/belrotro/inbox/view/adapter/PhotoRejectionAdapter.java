package org.zenvevex.belrotro.inbox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Objects;

import org.zenvevex.belrotro.inbox.model.view.InboxPhotoRejectedDetailViewEntity;
import org.zenvevex.belrotro.inbox.model.view.InboxPhotoRejectedViewEntity;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * The points of a rejected-photos message: each row shows the point's name and the thumbnails of
 * its rejected photos; a tap on a photo reports (point name, rejection reason).
 */
public class PhotoRejectionAdapter extends ListAdapter<InboxPhotoRejectedViewEntity, PhotoRejectionAdapter.PointViewHolder> {
    private final Consumer<Pair<String, String>> onPhotoClick;

    public PhotoRejectionAdapter(Consumer<Pair<String, String>> onPhotoClick) {
        super(new DiffUtil.ItemCallback<InboxPhotoRejectedViewEntity>() {
            @Override
            public boolean areItemsTheSame(@NonNull InboxPhotoRejectedViewEntity oldItem, @NonNull InboxPhotoRejectedViewEntity newItem) {
                return Objects.equals(oldItem.getPointName(), newItem.getPointName());
            }

            @Override
            public boolean areContentsTheSame(@NonNull InboxPhotoRejectedViewEntity oldItem, @NonNull InboxPhotoRejectedViewEntity newItem) {
                return oldItem == newItem;
            }
        });
        this.onPhotoClick = onPhotoClick;
    }

    @NonNull
    @Override
    public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PointViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rejected_point, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PointViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /** One point and its rejected photos. */
    public class PointViewHolder extends RecyclerView.ViewHolder {
        private final TextView pointName;
        private final LinearLayout photos;

        PointViewHolder(View view) {
            super(view);
            pointName = view.findViewById(R.id.pointName);
            photos = view.findViewById(R.id.photos);
        }

        void bind(InboxPhotoRejectedViewEntity point) {
            pointName.setText(point.getPointName());
            photos.removeAllViews();
            if (point.getPhotoDetails() == null) return;
            int size = itemView.getResources().getDimensionPixelSize(R.dimen.rejected_photo_size);
            for (InboxPhotoRejectedDetailViewEntity photo : point.getPhotoDetails()) {
                ImageView image = new ImageView(itemView.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMarginEnd(size / 8);
                image.setLayoutParams(params);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(image).load(photo.getThumbnailUrl() != null ? photo.getThumbnailUrl() : photo.getUrl()).into(image);
                image.setOnClickListener(v -> onPhotoClick.accept(new Pair<>(point.getPointName(), photo.getReason())));
                photos.addView(image);
            }
        }
    }
}
