/*
 * Static helpers that load a URL into an ImageView with Picasso or Glide, picking theme-dependent
 * loading and error drawables, and loading a no-photo or circle placeholder drawable when the URL
 * is null or empty. The hider and shimmer variants reveal the image and clear the covering
 * layout's background once a load ends, on success and on error alike. Every method except the two
 * loadAvatarImage overloads first returns when the view or its context is null.
 */
package org.zenvevex.belrotro.explore.presentation.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;


import org.zenvevex.belrotro.explore.R;

public class ImageLoader {

    /**
     * A null or empty URL loads the circle placeholder itself, fitted and center-cropped.
     * Otherwise the same circle shows while loading and on error.
     */
    public static void loadAvatarImage(ImageView imageView, CharSequence url) {
        if (url != null && !url.toString().isEmpty()) {
            Picasso.get().load(url.toString()).placeholder(R.drawable.placeholder_circle).error(R.drawable.placeholder_circle).into(imageView);
        } else {
            Picasso.get().load(R.drawable.placeholder_circle).centerCrop().fit().into(imageView);
        }
    }

    /**
     * No placeholder shows while loading. On success or error the view is made visible and the
     * hider's background cleared. For an empty URL the hider is left as it was.
     */
    public static void loadAvatarImage(ImageView imageView, CharSequence url, FrameLayout hider) {
        if (url != null && !url.toString().isEmpty()) {
            Picasso.get().load(url.toString()).error(R.drawable.placeholder_circle)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            imageView.setVisibility(View.VISIBLE);
                            hider.setBackgroundColor(Color.TRANSPARENT);
                        }

                        @Override
                        public void onError(Exception e) {
                            imageView.setVisibility(View.VISIBLE);
                            hider.setBackgroundColor(Color.TRANSPARENT);
                        }
                    });
        } else {
            Picasso.get().load(R.drawable.placeholder_circle).centerCrop().fit().into(imageView);
        }
    }

    /**
     * isDarkTheme picks the dark or light variant of both the loading and the error drawable; an
     * empty URL loads the no-photo drawable of the matching theme.
     */
    public static void loadImage(ImageView imageView, CharSequence url, boolean isDarkTheme) {
        if(imageView == null || imageView.getContext() == null) {
            return;
        }
        if (url != null && !url.toString().isEmpty()) {
            Glide.with(imageView).load(url.toString())
                    .placeholder(isDarkTheme ? R.drawable.bg_placeholder_dark : R.drawable.bg_placeholder)
                    .error(isDarkTheme ? R.drawable.bg_placeholder_dark : R.drawable.bg_placeholder)
                    .into(imageView);
        } else {
            Glide.with(imageView).load(isDarkTheme ? R.drawable.bg_placeholder_no_photo_dark : R.drawable.bg_placeholder_no_photo).centerCrop().into(imageView);
        }
    }

    /**
     * With a null or empty URL nothing is loaded, and the view keeps its current content.
     */
    public static void loadImageWithoutPlaceHolder(ImageView imageView, CharSequence url) {
        if(imageView == null || imageView.getContext() == null) {
            return;
        }
        if (url != null && !url.toString().isEmpty()) {
            Glide.with(imageView).load(url.toString()).placeholder(null).into(imageView);
        }
    }

    public static void loadRoundedImage(ImageView imageView, CharSequence url, boolean isDarkTheme, int cornerRadius) {
        if(imageView == null || imageView.getContext() == null) {
            return;
        }
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image
        // that fills the view. The empty-URL branch loads the no-photo drawable without rounding.
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cornerRadius));
        if (url != null && !url.toString().isEmpty()) {
            Glide.with(imageView)
                    .load(url.toString())
                    .placeholder(isDarkTheme ? R.drawable.bg_placeholder_dark : R.drawable.bg_placeholder)
                    .error(isDarkTheme ? R.drawable.bg_placeholder_dark : R.drawable.bg_placeholder)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            Glide.with(imageView).load(isDarkTheme ? R.drawable.bg_placeholder_no_photo_dark : R.drawable.bg_placeholder_no_photo).centerCrop().into(imageView);
        }
    }

    /**
     * Picasso loads a real URL and Glide the empty-URL drawable. The error drawable is the dark
     * one whatever the theme, and in the empty-URL branch the shimmer is not hidden here.
     */
    public static void loadImageWithShimmer(ImageView imageView, CharSequence url, ShimmerFrameLayout hider) {
        if(imageView == null || imageView.getContext() == null ) {
            return;
        }
        if (url != null && !url.toString().isEmpty()) {
            Picasso.get().load(url.toString()).error(R.drawable.bg_placeholder_dark)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            imageView.setVisibility(View.VISIBLE);
                            hider.hideShimmer();
                            hider.setBackgroundColor(Color.TRANSPARENT);
                        }

                        @Override
                        public void onError(Exception e) {
                            imageView.setVisibility(View.VISIBLE);
                            hider.hideShimmer();
                            hider.setBackgroundColor(Color.TRANSPARENT);
                        }
                    });
        } else {
            Glide.with(imageView).load(R.drawable.bg_placeholder_no_photo_dark).centerCrop().into(imageView);
        }
    }

    /**
     * Like loadImageWithShimmer, with the corners rounded by cornerRadius pixels. The hider is
     * released when the load ends, on success and on error alike.
     */
    public static void loadRoundedImageWithShimmer(ImageView imageView, String url, int cornerRadius, ShimmerFrameLayout hider) {
        if (imageView == null || imageView.getContext() == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cornerRadius));
        // url goes to Glide as it is, without the empty check the other methods make.
        Glide.with(imageView)
                .load(url)
                .error(R.drawable.bg_placeholder_no_photo_dark)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        release();
                        // Returning false lets Glide go on and put the error drawable or the
                        // loaded image into the view; true would leave that to this listener.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        release();
                        return false;
                    }

                    private void release() {
                        imageView.setVisibility(View.VISIBLE);
                        hider.hideShimmer();
                        hider.setBackgroundColor(Color.TRANSPARENT);
                    }
                })
                .into(imageView);
    }

}
