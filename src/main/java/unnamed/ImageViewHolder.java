/*
 * RecyclerView holder for a medal item. bind() chooses the mode. A progressive medal shows the
 * percentage chart, a fixed progress drawable and the percent text after any Glide load on the
 * view is cancelled. Otherwise a shimmer shows while Glide loads imageUrl, and glideListener fades
 * the image in and hides the shimmer once it arrives. One fade animation per holder is reused
 * across binds.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Locale;

import org.zenvevex.belrotro.contribution.domain.model.Medal;
import org.zenvevex.belrotro.contribution.presentation.component.progresview.PercentageChartView;

/**
 * ViewHolder for an image item.
 * Shows either the upload percentage or the loaded image with a fade-in animation.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final PercentageChartView chartView;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView percentText;
    /**
     * Starts at 0.2 alpha, not 0, so the image is faintly visible at once; the duration and
     * interpolator are set in the constructor.
     */
    public final AlphaAnimation fadeIn = new AlphaAnimation(0.2f, 1.0f);

    public RequestListener<Drawable> glideListener = new RequestListener<>() {
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            imageView.startAnimation(fadeIn);
            shimmerLayout.setVisibility(View.INVISIBLE);
            // Returning false lets Glide still put the resource into the ImageView itself.
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // On failure nothing is changed here, so the shimmer stays visible and Glide continues
            // its own error handling.
            return false;
        }
    };

    public ImageViewHolder(View view) {
        super(view);
        imageView = view.findViewById(ContributionIds.image);
        chartView = view.findViewById(ContributionIds.percentageChart);
        shimmerLayout = view.findViewById(ContributionIds.shimmer);
        percentText = view.findViewById(ContributionIds.percentText);
        fadeIn.setInterpolator(new FastOutSlowInInterpolator());
        fadeIn.setDuration(500);
    }

    public void bind(Medal state) {
        if (state.isProgressive()) {
            chartView.setVisibility(View.VISIBLE);
            chartView.setProgress(state.progress, false);
            // Clearing cancels a pending load from an earlier bind of this recycled holder, so a
            // late image cannot replace the progress drawable; the next two lines undo any fade
            // left mid-way.
            Glide.with(itemView.getContext()).clear(imageView);
            imageView.clearAnimation();
            imageView.setAlpha(1f);
            imageView.setImageResource(DrawableIds.progressImage);
            shimmerLayout.setVisibility(View.INVISIBLE);
            // The cast truncates toward zero, e.g. progress 42.9 shows as "42%".
            percentText.setText(String.format(Locale.getDefault(), "%d%%", (int) state.progress));
            percentText.setVisibility(View.VISIBLE);
        } else {
            percentText.setVisibility(View.GONE);
            chartView.setVisibility(View.INVISIBLE);
            shimmerLayout.setVisibility(View.VISIBLE);

            Glide.with(itemView.getContext())
                    .load(state.imageUrl)
                    .listener(glideListener)
                    .into(imageView);
        }
    }

}
