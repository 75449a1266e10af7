/*
 * Shows one comment photo as a spaced list item. bind captures the item's position for the click
 * callback, sets edge-dependent margins, then hands the URL to loadImage. loadImage hides the
 * image behind a running shimmer and loads it through Glide with center-crop and rounded corners.
 * Once the load succeeds or fails, it swaps the shimmer back out for the image. An invalid URL
 * goes straight to the placeholder drawable.
 */
package org.zenvevex.profile.views.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.belrotro.utils.UiUtils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.profile.model.CommentPhoto;

public class CommentPhotoItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView photoImage;
    public final ShimmerFrameLayout shimmerLayout;

    public CommentPhotoItemViewHolder(@NonNull View itemView) {
        super(itemView);
        photoImage = itemView.findViewById(R.id.photoImage);
        shimmerLayout = itemView.findViewById(R.id.shimmerLayout);
    }

    /**
     * The position is captured when the holder is bound, so if items shift, clicks report the old
     * index until the holder is bound again.
     */
    public void bind(CommentPhoto photoItem, int position, int itemCount, OnIndexClickListener onClickListener) {
        itemView.setOnClickListener(
                v -> onClickListener.onClick(position)
        );
        // the first and last items get a wider outer margin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // With itemCount 1 the single item takes this branch and gets 16dp right and 4dp left. The
        // else branch resets both margins to 4dp, because a recycled holder may still carry a 16dp
        // margin from an edge position.
        if (position == 0)  {
            layoutParams.rightMargin = UiUtils.dpToPx(itemView.getContext(), 16f);
            layoutParams.leftMargin = UiUtils.dpToPx(itemView.getContext(), 4f);
        } else if (position == itemCount - 1) {
            layoutParams.rightMargin = UiUtils.dpToPx(itemView.getContext(), 4f);
            layoutParams.leftMargin = UiUtils.dpToPx(itemView.getContext(), 16f);
        } else {
            layoutParams.rightMargin = UiUtils.dpToPx(itemView.getContext(), 4f);
            layoutParams.leftMargin = UiUtils.dpToPx(itemView.getContext(), 4f);
        }
        itemView.setLayoutParams(layoutParams);
        loadImage(photoImage, shimmerLayout, photoItem.getUrl());
    }

    public final void loadImage(ImageView img, ShimmerFrameLayout shimmer, String url) {
        // INVISIBLE rather than GONE keeps the image's layout space while loading.
        img.setVisibility(View.INVISIBLE);
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmer();

        // RoundedCorners takes its radius in pixels, so the corners are 8px on every screen
        // density.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8));

        // isValidUrl also rejects null and empty strings, so a missing URL shows the placeholder
        // without a network request and stops the shimmer at once.
        if (!URLUtil.isValidUrl(url)) {
            Glide.with(itemView.getContext()).load(R.drawable.placeholder).apply(options).into(img);

            shimmer.setVisibility(View.GONE);
            shimmer.stopShimmer();
            img.setVisibility(View.VISIBLE);
        } else {
            Glide.with(itemView.getContext())
                    .load(url)
                    .apply(options)
                    .placeholder(null)
                    .error(R.drawable.placeholder)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide still puts the loaded or error
                        // drawable into img; they only swap the shimmer for the image.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            shimmer.setVisibility(View.GONE);
                            shimmer.stopShimmer();
                            img.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            img.setVisibility(View.VISIBLE);
                            shimmer.setVisibility(View.GONE);
                            shimmer.stopShimmer();
                            return false;
                        }
                    }).into(img);
        }
    }

    /**
     * Receives the position captured in bind.
     */
    public interface OnIndexClickListener {
        void onClick(int index);
    }
}
