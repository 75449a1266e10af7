/*
 * Binds one card with a title, a distance text and a photo, and on click passes the item's X, Y
 * and zoom level to the interface pack's vicinity listener. The shadow and text overlay are
 * revealed only from the image loader's success or failure callback, so they appear once the photo
 * request settles. Margins come from the adapter position and widen the gaps at position 1 and at
 * count minus 2.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.DistanceVicinityViewEntity;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

import io.reactivex.subjects.PublishSubject;

import androidx.core.content.ContextCompat;

public class DistanceVicinityItemViewHolder extends ExploreViewHolder {
    private final View shadowView;
    private final ShimmerFrameLayout photoShimmerLayout;
    private final ImageView imageView;
    private final ConstraintLayout contentLayout;
    private final TextView titleTextView;
    private final TextView distanceTextView;
    private final CardView itemCardView;

    public DistanceVicinityItemViewHolder(View itemView) {
        super(itemView);
        itemCardView = itemView.findViewById(R.id.itemCardView);
        shadowView = itemView.findViewById(R.id.shadowView);
        photoShimmerLayout = itemView.findViewById(R.id.photoShimmerLayout);
        imageView = itemView.findViewById(R.id.imageView);
        contentLayout = itemView.findViewById(R.id.contentLayout);
        titleTextView = itemView.findViewById(R.id.titleTextView);
        distanceTextView = itemView.findViewById(R.id.distanceTextView);

    }

    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            itemCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
        } else {
            itemCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
        }
    }

    /**
     * Example with itemCount 5: position 1 gets right 8 and left 4, position 3 right 4 and left 8,
     * and positions 0, 2 and 4 get 4 and 4; with itemCount 3, position 1 gets 8 on both sides.
     */
    private void handleItemMargins(int itemCount, int index) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (index == 1) {
            layoutParams.rightMargin = UiUtils.dpToPx(itemView.getContext(), 8.0F);
        } else {
            layoutParams.rightMargin = UiUtils.dpToPx(itemView.getContext(), 4.0F);
        }

        if (index == itemCount - 2) {
            layoutParams.leftMargin = UiUtils.dpToPx(itemView.getContext(), 8.0F);
        } else {
            layoutParams.leftMargin = UiUtils.dpToPx(itemView.getContext(), 4.0F);
        }

        // Reassigning the params triggers a relayout, so the new margins apply.
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(BlockViewEntity item,
                     int itemCount,
                     boolean isDarkMode,
                     PublishSubject<String> deepLinkConsumer,
                     PublishSubject<TopCategoryListViewHolder.Instruction> instructionConsumer,
                     ExploreViewHolderInterfacePack interfacePack) {

        handleDarkMode(isDarkMode);

        // item and its data must be a non-null DistanceVicinityViewEntity; anything else throws.
        DistanceVicinityViewEntity data = (DistanceVicinityViewEntity) item.getData();
        // Uses the live adapter position, not an index passed by the caller.
        handleItemMargins(itemCount, getBindingAdapterPosition());

        titleTextView.setText(data.getTitle());
        distanceTextView.setText(data.getDistance());

        ImageLoader.get()
                .setUrl(data.getImageUrl())
                .setPlaceholder(R.drawable.explore_module_image_placeholder)
                .setError(R.drawable.explore_module_image_placeholder)
                .setShimmer(photoShimmerLayout)
                .setBeforeLoadRunnable(() -> {
                    // Hides the image and starts the shimmer before the request, so a reused card
                    // does not show the previous photo.
                    imageView.setVisibility(View.INVISIBLE);
                    photoShimmerLayout.setVisibility(View.VISIBLE);
                    photoShimmerLayout.startShimmer();
                })
                .setLoadFailedListener(error -> {
                    // A failed load still reveals the overlay, so the title and distance stay
                    // readable over the error drawable.
                    shadowView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                })
                .setLoadSuccessListener(drawable -> {
                    // Success reveals the same overlay as failure.
                    shadowView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                })
                .addTransformation(new CenterCrop())
                .addTransformation(new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), 8.0F)))
                .loadInto(itemView.getContext(), imageView);

        // Replaced on every bind, so a reused card reports the coordinates and zoom of its current
        // item; it does nothing without a pack or a vicinity listener.
        itemView.setOnClickListener(view -> {
            if (interfacePack != null && interfacePack.vicinityClickInterface != null) {
                interfacePack.vicinityClickInterface.onClicked(data.getX(), data.getY(), data.getZoomLevel());
            }
        });
    }
}
