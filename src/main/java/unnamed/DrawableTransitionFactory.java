/*
 * Glide transition factory that skips animation for images served from the memory cache. For all
 * other sources it hands out one lazily built DrawableTransition configured by duration and
 * crossFade.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;

public class DrawableTransitionFactory implements TransitionFactory<Drawable> {
    public final boolean crossFade;
    /**
     * Built on first use and then shared by every later create call.
     */
    public DrawableTransition transition;
    public final int duration;

    public static class Builder {
        /**
         * Defaults to false, since Builder never sets it.
         */
        public boolean crossFade;

        public final int duration;

        public Builder() {
            // Default transition duration of 300.
            this(300);
        }

        public DrawableTransitionFactory build() {
            return new DrawableTransitionFactory(this.duration, this.crossFade);
        }

        public Builder(int i) {
            this.duration = i;
        }
    }

    public DrawableTransitionFactory(int i, boolean z) {
        this.duration = i;
        this.crossFade = z;
    }

    @Override
    public ResourceListener<Drawable> create(DataSource dataSource, boolean z) {
        // Memory-cache hits appear immediately with NoTransition; the second argument plays no
        // part in the choice.
        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.get() : getTransition();
    }

    public final ResourceListener<Drawable> getTransition() {
        if (this.transition == null) {
            this.transition = new DrawableTransition(this.duration, this.crossFade);
        }
        return this.transition;
    }
}
