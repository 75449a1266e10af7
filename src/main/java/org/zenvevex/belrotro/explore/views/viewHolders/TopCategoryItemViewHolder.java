/*
 * Binds one top-category tile. bind applies the theme colors and then chooses between two states:
 * a shimmer placeholder whose title and image card are hidden and which can't be tapped, or a real
 * category whose name and image are loaded and whose tap reports the category and its adapter
 * position to the callback. This is a plain RecyclerView holder; it is not one of the explore
 * block holders.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.interfaces.ExploreTopCategoryCallback;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

import androidx.core.content.ContextCompat;

public class TopCategoryItemViewHolder extends RecyclerView.ViewHolder {

    private final AppCompatImageView imageView;
    private final CardView imageCardView;
    private final TextView titleTextView;
    private final ShimmerFrameLayout shimmerLayout;

    public TopCategoryItemViewHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.imageView);
        imageCardView = itemView.findViewById(R.id.imageCardView);
        titleTextView = itemView.findViewById(R.id.textView);
        shimmerLayout = itemView.findViewById(R.id.shimmer);
    }

    /**
     * Both branches set both colors, so a tile recycled across a theme change never keeps the old
     * colors.
     */
    private void handleDarkMode(boolean darkMode) {
        if (darkMode) {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
        } else {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey40));
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
        }
    }

    public void bind(ExploreTopCategoryViewEntity topCategory, boolean darkMode, ExploreTopCategoryCallback callback) {

        handleDarkMode(darkMode);

        // The shimmer layout is made visible in both states; the loader takes it as its shimmer.
        shimmerLayout.setVisibility(View.VISIBLE);

        // For a placeholder the title and card are INVISIBLE rather than GONE, so the tile keeps
        // its size and the row doesn't jump when real data arrives.
        if (topCategory.isShimmer()) {
            titleTextView.setVisibility(View.INVISIBLE);
            imageCardView.setVisibility(View.INVISIBLE);
            // Clearing the listener stops a recycled placeholder from still firing the click of
            // the category it last showed.
            itemView.setOnClickListener(null);
        } else {
            imageCardView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.VISIBLE);

            titleTextView.setText(topCategory.getName());

            ImageLoader.get()
                    .setUrl(topCategory.getImage())
                    .setPlaceholder(darkMode ? R.drawable.explore_module_bg_placeholder_dark : R.drawable.explore_module_bg_placeholder)
                    .setError(darkMode ? R.drawable.explore_module_bg_placeholder_no_photo_dark : R.drawable.explore_module_bg_placeholder_no_photo)
                    .setShimmer(shimmerLayout)
                    .setLoadSuccessListener(success -> imageCardView.setVisibility(View.VISIBLE))
                    .setLoadFailedListener(error -> imageCardView.setVisibility(View.VISIBLE))
                    .loadInto(itemView.getContext(), imageView);

            // The position is read when the tap happens, not at bind, so it stays right after the
            // list changes.
            itemView.setOnClickListener(v -> callback.topCategoryClicked(topCategory, getBindingAdapterPosition()));
        }
    }
}
