/*
 * Shows one gallery photo in a rounded card, loading it through ImageLoader with a shimmer while
 * it loads, and reports taps by adapter position through its own ImageClickInterface. bind applies
 * the theme color to the card, starts the image request, and then sets the click handler on the
 * image itself.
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
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

import androidx.core.content.ContextCompat;

public class GalleryPhotoViewHolder extends RecyclerView.ViewHolder {
    private final CardView imageCardView;
    private final ImageView imageView;
    private final ShimmerFrameLayout photoShimmerLayout;

    public GalleryPhotoViewHolder(@NonNull View itemView) {
        super(itemView);

        imageCardView = itemView.findViewById(R.id.imageCardView);
        imageView = itemView.findViewById(R.id.imageView);
        photoShimmerLayout = itemView.findViewById(R.id.photoShimmerLayout);
    }

    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
        } else {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
        }
    }

    /**
     * The tap position is read from getBindingAdapterPosition when the tap happens, so it follows
     * the row if items shift after bind; it is NO_POSITION (-1) if the holder is no longer bound.
     * A null imageClickInterface makes taps do nothing.
     */
    public void bind(PhotoViewEntity photoViewEntity, boolean isDarkMode, ImageClickInterface imageClickInterface) {
        handleDarkMode(isDarkMode);
        // Pending and failed loads share one placeholder drawable. The corner rounding of 8 dp is
        // converted to pixels and added after the center crop.
        ImageLoader.get().setUrl(photoViewEntity.getUrl())
                .setPlaceholder(R.drawable.explore_module_image_placeholder)
                .setError(R.drawable.explore_module_image_placeholder)
                .setShimmer(photoShimmerLayout)
                .setBeforeLoadRunnable(() -> {
                    // hide the image and show the shimmer while loading
                    imageView.setVisibility(View.INVISIBLE);
                    photoShimmerLayout.setVisibility(View.VISIBLE);
                    photoShimmerLayout.startShimmer();
                })
                .addTransformation(new CenterCrop())
                .addTransformation(new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), 8.0F)))
                .loadInto(itemView.getContext(), imageView);
        // The listener sits on the image view rather than on itemView, unlike in
        // ExperiencePhotoItemViewHolder, so taps on other parts of the row do not reach it.
        imageView.setOnClickListener(v -> {
            if (imageClickInterface != null) {
                imageClickInterface.onImageClicked(getBindingAdapterPosition());
            }
        });
    }

    public interface ImageClickInterface {
        void onImageClicked(int position);
    }
}
