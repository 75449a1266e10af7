/*
 * Wraps Glide so a caller configures one image request through chained setters, then either loads
 * it into an ImageView or submits it without a view. prepareRequestBuilder turns the stored URL,
 * transformations, placeholder and error resources into a request and attaches a listener. On
 * success or failure that listener posts to the main thread, where it hides the optional shimmer,
 * notifies the matching callback and makes the view visible. The optional before-load runnable
 * runs after the request is built and just before it starts.
 */
package org.zenvevex.belrotro.explore.views.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

/**
 * image loader is a wrapper around glide library for loading images
 */
public class ImageLoader {

    /**
     * Bound to the main looper so that listener results, which Glide may deliver on another
     * thread, reach views and callbacks on the UI thread.
     */
    private final Handler handler;
    /**
     * The transformations are applied together in the order they were added; an empty list leaves
     * the request untransformed.
     */
    private final List<Transformation> transformations;

    /**
     * For placeholder and error, null means the matching Glide option is left unset.
     */
    private Integer placeholder;
    private Integer error;
    private Runnable beforeLoadRunnable;
    private LoadSuccessInterface loadSuccessListener;
    private LoadFailedInterface loadFailedListener;
    private ShimmerFrameLayout shimmer;
    private String url;

    public ImageLoader() {
        handler = new Handler(Looper.getMainLooper());
        transformations = new ArrayList<>();
    }

    /**
     * Returns a fresh loader on each call, so settings never carry over between requests.
     */
    public static ImageLoader get() {
        return new ImageLoader();
    }

    /**
     * Copies the list into an array because Glide's transform takes varargs.
     */
    private Transformation[] getTransformationsAsArray() {
        Transformation[] transformationArray = new Transformation[transformations.size()];
        for (int i = 0; i < transformations.size(); i++)
            transformationArray[i] = transformations.get(i);

        return transformationArray;
    }

    public ImageLoader addTransformation(Transformation transformation) {
        transformations.add(transformation);
        return this;
    }

    /**
     * The view is passed to the listener so it can be made visible once loading ends, whether it
     * succeeds or fails.
     */
    public void loadInto(Context context, ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder = prepareRequestBuilder(context, imageView);
        if (beforeLoadRunnable != null)
            beforeLoadRunnable.run();

        requestBuilder.into(imageView);
    }

    public ImageLoader setBeforeLoadRunnable(Runnable runnable) {
        this.beforeLoadRunnable = runnable;
        return this;
    }

    public ImageLoader setError(Integer error) {
        this.error = error;
        return this;
    }

    public ImageLoader setLoadFailedListener(LoadFailedInterface listener) {
        this.loadFailedListener = listener;
        return this;
    }

    public ImageLoader setLoadSuccessListener(LoadSuccessInterface listener) {
        this.loadSuccessListener = listener;
        return this;
    }

    public ImageLoader setPlaceholder(Integer placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public ImageLoader setShimmer(ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
        return this;
    }

    public ImageLoader setUrl(String url) {
        this.url = url;
        return this;
    }

    private RequestBuilder<Drawable> prepareRequestBuilder(Context context, ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        if (!transformations.isEmpty())
            requestBuilder = requestBuilder.transform(getTransformationsAsArray());

        if (placeholder != null)
            requestBuilder = requestBuilder.placeholder(placeholder);

        if (error != null)
            requestBuilder = requestBuilder.error(error);

        // The posted tasks read the fields only when they run, so setters called after the load
        // starts change which shimmer and callbacks are used.
        requestBuilder = requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                handler.post(() -> {
                    if (shimmer != null)
                        hideShimmer();

                    if (loadFailedListener != null)
                        loadFailedListener.onLoadFailed(e);

                    if (imageView != null)
                        imageView.setVisibility(View.VISIBLE);
                });

                // Returning false lets Glide go on with its normal handling, such as showing the
                // error drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                handler.post(() -> {
                    if (shimmer != null)
                        hideShimmer();

                    if (loadSuccessListener != null)
                        loadSuccessListener.onLoadSuccessfullyDone(resource);

                    if (imageView != null)
                        imageView.setVisibility(View.VISIBLE);
                });

                return false;
            }
        });

        return requestBuilder;
    }

    private void hideShimmer() {
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmer();
    }

    /**
     * With no view, the listener skips the visibility step, but the shimmer and callbacks are
     * still handled.
     */
    public void submit(Context context) {
        RequestBuilder<Drawable> requestBuilder = prepareRequestBuilder(context, null);
        if (beforeLoadRunnable != null)
            beforeLoadRunnable.run();

        requestBuilder.submit();
    }

    public interface LoadFailedInterface {
        void onLoadFailed(GlideException e);
    }

    public interface LoadSuccessInterface {
        void onLoadSuccessfullyDone(Drawable resource);
    }

}
