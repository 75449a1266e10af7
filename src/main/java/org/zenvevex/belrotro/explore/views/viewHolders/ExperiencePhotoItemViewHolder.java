/*
 * Shows one photo of an experience inside a rounded card. bind sets the card background for the
 * theme, installs a click handler, and starts an ImageLoader request that shows a shimmer while
 * the image loads. A tap reports the index given by the caller, not the adapter position, together
 * with a payload built by fillViewHolderLevelEventLog.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

import androidx.core.content.ContextCompat;

public class ExperiencePhotoItemViewHolder extends RecyclerView.ViewHolder {
    private final CardView imageCardView;
    private final ImageView poiPhotoImageView;
    private final ShimmerFrameLayout poiPhotoShimmerLayout;

    public ExperiencePhotoItemViewHolder(@NonNull View itemView) {
        super(itemView);

        imageCardView = itemView.findViewById(R.id.imageCardView);
        poiPhotoImageView = itemView.findViewById(R.id.poiPhotoImageView);
        poiPhotoShimmerLayout = itemView.findViewById(R.id.poiPhotoShimmerLayout);
    }

    /**
     * The payload's hasPhoto flag is always the string "true". The item id and index are the
     * values passed to bind.
     */
    private LoggerItemClickPayload fillViewHolderLevelEventLog(String uuid, int index) {
        return new LoggerItemClickPayloadBuilder().setItemId(uuid)
                .setItemIndex(index)
                .setHasPhoto(String.valueOf(true))
                .build();
    }

    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
        } else {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
        }
    }

    /**
     * The click lambda captures the index passed in, so it stays what the caller supplied at bind
     * time even if the row later moves. onIndexClickListener must be non-null, because a tap calls
     * it directly.
     */
    public void bind(PhotoViewEntity photoViewEntity, int index, boolean isDarkMode, ExploreViewHolder.OnIndexClickListener onIndexClickListener) {
        handleDarkMode(isDarkMode);
        itemView.setOnClickListener(v -> {
            onIndexClickListener.onImageClick(index, fillViewHolderLevelEventLog(
                    photoViewEntity.getUuid(),
                    index));
        });
        // The placeholder and the error image share one drawable, so a failed load looks the same
        // as a pending one. Transformations are added crop first, then corners rounded by 8 dp
        // converted to pixels for this context.
        ImageLoader.get().setUrl(photoViewEntity.getUrl())
                .setPlaceholder(R.drawable.explore_module_image_placeholder)
                .setError(R.drawable.explore_module_image_placeholder)
                .setShimmer(poiPhotoShimmerLayout)
                .setBeforeLoadRunnable(() -> {
                    // hide the image and show the shimmer while loading
                    poiPhotoImageView.setVisibility(View.INVISIBLE);
                    poiPhotoShimmerLayout.setVisibility(View.VISIBLE);
                    poiPhotoShimmerLayout.startShimmer();
                })
                .addTransformation(new CenterCrop())
                .addTransformation(new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), 8.0F)))
                .loadInto(itemView.getContext(), poiPhotoImageView);
    }
}
