package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Callback for a ready resource of type R, given a target whose drawable can be read and set.
 */
public interface ResourceListener<R> {
    interface DrawableTarget {
        void setDrawable(Drawable drawable);

        Drawable getDrawable();
    }

    boolean onResourceReady(R model, DrawableTarget target);

}
