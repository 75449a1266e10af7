/*
 * Binds one photo of a comment photo list. bind colours the card, sets margins by position, loads
 * the photo behind a shimmer with a centre crop and rounded corners, and sends clicks to the
 * caller's listener with the photo index and a log payload. Unlike the Explore holders, it takes
 * its index and item count from the caller and not from the adapter position.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

import androidx.core.content.ContextCompat;

public class CommentExperiencePhotoItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageView poiPhotoImageView;
    private final ShimmerFrameLayout poiPhotoShimmerLayout;
    private final CardView imageCardView;

    public CommentExperiencePhotoItemViewHolder(View itemView) {
        super(itemView);
        imageCardView = itemView.findViewById(R.id.poiPhotoCardView);
        poiPhotoImageView = itemView.findViewById(R.id.poiPhotoImageView);
        poiPhotoShimmerLayout = itemView.findViewById(R.id.poiPhotoShimmerLayout);
    }

    /**
     * The payload carries the given uuid and index and always marks hasPhoto as "true".
     */
    private LoggerItemClickPayload fillViewHolderLevelEventLog(String uuid, int index) {
        return new LoggerItemClickPayloadBuilder()
                .setItemId(uuid)
                .setItemIndex(index)
                .setHasPhoto(String.valueOf(Boolean.TRUE))
                .build();
    }

    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
        } else {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
        }
    }

    public void bind(PhotoViewEntity photo,
                     int index,
                     int itemCount,
                     boolean isDarkMode,
                     ExploreViewHolder.OnIndexClickListener clickListener) {

        handleDarkMode(isDarkMode);
        // clickListener must be non-null; a null one throws only when the item is clicked, not at
        // bind.
        itemView.setOnClickListener(view -> {
            clickListener.onImageClick(index, fillViewHolderLevelEventLog(photo.getUuid(), index));
        });

        // The parent must supply MarginLayoutParams; other params throw ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Outer edges get 8dp and inner gaps 2dp: with three photos, index 0 gets right 8 and left
        // 2, index 1 gets 2 and 2, index 2 gets right 2 and left 8; a single photo takes the
        // index-0 branch.
        if (index == 0) {
            layoutParams.rightMargin = UiUtils.dpToPx(itemView.getContext(), 8.0F);
            layoutParams.leftMargin = UiUtils.dpToPx(itemView.getContext(), 2.0F);
        } else if (index == itemCount - 1) {
            layoutParams.rightMargin = UiUtils.dpToPx(itemView.getContext(), 2.0F);
            layoutParams.leftMargin = UiUtils.dpToPx(itemView.getContext(), 8.0F);
        } else {
            layoutParams.rightMargin = UiUtils.dpToPx(itemView.getContext(), 2.0F);
            layoutParams.leftMargin = UiUtils.dpToPx(itemView.getContext(), 2.0F);
        }
        // Reassigning the params requests a new layout, so the changed margins show.
        itemView.setLayoutParams(layoutParams);

        // The before-load step hides the image and starts the shimmer, so a recycled holder does
        // not show the old photo while the new one loads.
        ImageLoader.get()
            .setUrl(photo.getUrl())
            .setPlaceholder(R.drawable.explore_module_image_placeholder)
            .setError(R.drawable.explore_module_image_placeholder)
            .setShimmer(poiPhotoShimmerLayout)
            .setBeforeLoadRunnable(() -> {
                poiPhotoImageView.setVisibility(View.INVISIBLE);
                poiPhotoShimmerLayout.setVisibility(View.VISIBLE);
                poiPhotoShimmerLayout.startShimmer();
            })
            .addTransformation(new CenterCrop())
            .addTransformation(new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), 8.0F)))
            .loadInto(itemView.getContext(), poiPhotoImageView);
    }
}
