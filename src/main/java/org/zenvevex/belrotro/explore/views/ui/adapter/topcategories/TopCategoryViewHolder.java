/*
 * Binds one top-category row. The title colour follows the dark flag and the horizontal margins
 * follow the row's position; both are set before the null check, so even a null item gets them. A
 * shimmer item hides the text and image and drops the click listener. A real item shows its name,
 * loads a rounded image through ImageLoader together with the shimmer layout, and reports taps to
 * the optional callback.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.topcategories;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ExploreTopCategoryCallback;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;

public class TopCategoryViewHolder extends RecyclerView.ViewHolder {
    private final AppCompatImageView imageView;
    private final TextView titleTextView;
    private final ShimmerFrameLayout shimmerLayout;

    public TopCategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageView);
        titleTextView = itemView.findViewById(R.id.textView);
        shimmerLayout = itemView.findViewById(R.id.shimmer);
    }

    public void bind(ExploreTopCategoryViewEntity item, boolean isDark, @Nullable ExploreTopCategoryCallback clickCallback, int itemCount) {

        if (isDark) {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
        } else {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey40));
        }

        // The cast holds because the row was inflated against the RecyclerView parent, which gives
        // it RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // With four items, position 0 gets 5dp left and 20dp right, position 3 gets 20dp and 5dp,
        // and positions 1 and 2 get 5dp on both sides; a single item takes this first branch.
        if (getBindingAdapterPosition() == 0) {
            params.leftMargin = UiUtils.dpToPx(itemView.getContext(), 5f);
            params.rightMargin = UiUtils.dpToPx(itemView.getContext(), 20f);
        } else if (getBindingAdapterPosition() == itemCount - 1) {
            params.leftMargin = UiUtils.dpToPx(itemView.getContext(), 20f);
            params.rightMargin = UiUtils.dpToPx(itemView.getContext(), 5f);
        } else {
            params.leftMargin = UiUtils.dpToPx(itemView.getContext(), 5f);
            params.rightMargin = UiUtils.dpToPx(itemView.getContext(), 5f);
        }
        // Reapplied on every bind because a recycled holder still carries the margins of its
        // previous position.
        itemView.setLayoutParams(params);

        if (item == null) return;

        if (item.isShimmer()){
            titleTextView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            shimmerLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_shimmer));
            shimmerLayout.showShimmer(true);
            // Clearing the listener stops a placeholder from firing a click left over from a
            // recycled holder.
            itemView.setOnClickListener(null);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(item.getName());
            ImageLoader.loadRoundedImageWithShimmer(
                    imageView,
                    item.getImage(),
                    UiUtils.dpToPx(itemView.getContext(), 8f),
                    shimmerLayout
            );
            itemView.setOnClickListener(view -> onCategoryClicked(clickCallback, item, view));
        }
    }

    private void onCategoryClicked(ExploreTopCategoryCallback clickCallback, ExploreTopCategoryViewEntity item, View view) {
        // The position is read when the tap happens, not at bind time, so it reflects any moves
        // made since binding.
        if (clickCallback != null) clickCallback.topCategoryClicked(item, getBindingAdapterPosition());
    }
}
