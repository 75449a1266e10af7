package org.zenvevex.profile.views.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import model.PhotoItem;

/**
 * One thumbnail of a profile photo section, with a shimmer until the image is ready; a click
 * hands the photo's id on.
 */
public class ProfilePhotoViewHolder extends PhotoViewHolder {
    public final ImageView photoImage;
    public final ShimmerFrameLayout shimmerLayout;

    public ProfilePhotoViewHolder(@NonNull View itemView) {
        super(itemView);
        photoImage = itemView.findViewById(R.id.photoImage);
        shimmerLayout = itemView.findViewById(R.id.shimmerLayout);
    }

    /**
     * Holders are recycled, so every bind restarts the shimmer and the image load. The thumbnail
     * is preferred; a photo without one shows the full image.
     */
    @Override
    public void bind(PhotoItem photoItem, PhotoClickInterface photoClickInterface) {
        itemView.setOnClickListener(v -> photoClickInterface.onPhotoClickListener(photoItem.getUuid()));
        String url = photoItem.getThumbnailUrl() != null ? photoItem.getThumbnailUrl() : photoItem.getUrl();

        photoImage.setVisibility(View.INVISIBLE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        // RoundedCorners takes a radius in pixels, not dp.
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)))
                .error(R.drawable.placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        showImage();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        showImage();
                        return false;
                    }
                }).into(photoImage);
    }

    private void showImage() {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        photoImage.setVisibility(View.VISIBLE);
    }
}
