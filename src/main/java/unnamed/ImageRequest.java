package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One image load, built step by step and started by into: the url or uri, placeholder and error images,
 * transformations, and an optional shimmer that is stopped and hidden once the load ends.
 */
public class ImageRequest {
    private Object model;
    private Integer placeholderRes;
    private Integer errorRes;
    private ShimmerFrameLayout shimmer;
    private Runnable onStart;
    private final List<Transformation<Bitmap>> transformations = new ArrayList<>();

    public ImageRequest load(String url) {
        this.model = url;
        return this;
    }

    public ImageRequest load(Uri uri) {
        this.model = uri;
        return this;
    }

    /**
     * A null resource leaves the view empty while loading.
     */
    public ImageRequest placeholder(Integer placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public ImageRequest error(Integer errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public ImageRequest shimmer(ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
        return this;
    }

    public ImageRequest withShimmer(ShimmerFrameLayout shimmer) {
        return shimmer(shimmer);
    }

    /**
     * Runs on the calling thread right before the load starts.
     */
    public ImageRequest onStart(Runnable onStart) {
        this.onStart = onStart;
        return this;
    }

    public ImageRequest onLoadStarted(Runnable onStart) {
        return onStart(onStart);
    }

    /**
     * Transformations are applied in the order they are added.
     */
    public ImageRequest transform(Transformation<Bitmap> transformation) {
        transformations.add(transformation);
        return this;
    }

    public void into(ImageView imageView) {
        if (onStart != null) {
            onStart.run();
        }
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(model);
        if (placeholderRes != null) {
            builder = builder.placeholder(placeholderRes);
        }
        if (errorRes != null) {
            builder = builder.error(errorRes);
        }
        if (transformations.size() == 1) {
            builder = builder.transform(transformations.get(0));
        } else if (transformations.size() > 1) {
            builder = builder.transform(new MultiTransformation<>(transformations));
        }
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                finish(imageView);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                finish(imageView);
                return false;
            }
        }).into(imageView);
    }

    /**
     * Shows the image in place of the shimmer, whether the load succeeded or fell back to the
     * error image.
     */
    private void finish(ImageView imageView) {
        if (shimmer != null) {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
    }
}
